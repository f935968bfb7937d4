package com.fs.starfarer.api.combat;

/** Stand-in for the game's missile AI, advanced by the engine each frame. */
public interface MissileAIPlugin {
	void advance(float amount);
}
