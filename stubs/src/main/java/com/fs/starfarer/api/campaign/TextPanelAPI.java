package com.fs.starfarer.api.campaign;

/** Stand-in for the game's dialog text panel. */
public interface TextPanelAPI {
	void addPara(String text);
}
