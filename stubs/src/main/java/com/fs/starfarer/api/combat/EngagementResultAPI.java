package com.fs.starfarer.api.combat;

/** Stand-in for the game's battle result (only a parameter type for the mod). */
public interface EngagementResultAPI {
}
