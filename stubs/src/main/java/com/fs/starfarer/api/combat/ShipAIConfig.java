package com.fs.starfarer.api.combat;

/** Stand-in for the game's ship AI settings. */
public class ShipAIConfig {
	public boolean alwaysStrafeOffensively;
	public boolean burnDriveIgnoreEnemies;
	public String personalityOverride;
}
