package com.fs.starfarer.api.combat;

/** Stand-in for the game's weapon on-fire script. */
public interface OnFireEffectPlugin {
	void onFire(DamagingProjectileAPI projectile, WeaponAPI weapon, CombatEngineAPI engine);
}
