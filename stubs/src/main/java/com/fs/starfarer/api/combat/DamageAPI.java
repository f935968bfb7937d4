package com.fs.starfarer.api.combat;

/** Stand-in for the game's damage of a weapon or projectile. */
public interface DamageAPI {
	float getDamage();
	void setDamage(float damage);
}
