package com.fs.starfarer.api.combat;

/** Stand-in for the game's per-frame weapon script. */
public interface EveryFrameWeaponEffectPlugin {
	void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon);
}
