package com.fs.starfarer.api.combat;

/** Stand-in for the game's projectile: what fired it and the damage it carries. */
public interface DamagingProjectileAPI extends CombatEntityAPI {
	WeaponAPI getWeapon();
	ShipAPI getSource();
	DamageAPI getDamage();
	float getDamageAmount();
	boolean isFading();
}
