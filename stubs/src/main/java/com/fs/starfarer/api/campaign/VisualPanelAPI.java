package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.PersonAPI;

/** Stand-in for the game's dialog visual panel. */
public interface VisualPanelAPI {
	void showSecondPerson(PersonAPI person);
	void hideSecondPerson();
	void saveCurrentVisual();
	void restoreSavedVisual();
}
