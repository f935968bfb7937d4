package com.fs.starfarer.api.campaign;

/** Stand-in for the game's campaign plugin: only the priority of a plugin pick. */
public interface CampaignPlugin {
	/**
	 * Only MOD_SPECIFIC is declared; the game's enum has more priorities.
	 */
	enum PickPriority { MOD_SPECIFIC }
}
