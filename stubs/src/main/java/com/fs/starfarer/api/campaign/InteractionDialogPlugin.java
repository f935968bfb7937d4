package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.combat.EngagementResultAPI;

/** Stand-in for the game's interaction dialog plugin: gets the options the player selects. */
public interface InteractionDialogPlugin {
	void optionSelected(String optionText, Object optionData);
	void optionMousedOver(String optionText, Object optionData);
	void advance(float amount);
	void backFromEngagement(EngagementResultAPI battleResult);
	Object getContext();
}
