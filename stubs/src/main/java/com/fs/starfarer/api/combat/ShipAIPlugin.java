package com.fs.starfarer.api.combat;

/** Stand-in for the game's ship AI (only handed around by the mod). */
public interface ShipAIPlugin {
}
