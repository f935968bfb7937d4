package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.DamageType;

import java.awt.Color;

/** Stand-in for the game's damaging explosion: its damage and type (the look and the sound are not kept). */
public class DamagingExplosionSpec {
	private float maxDamage, minDamage;
	private DamageType damageType = DamageType.ENERGY;

	/**
	 * Only the two damage values are kept here, while the game's spec also stores the duration,
	 * radius, core radius and collision classes given to it.
	 */
	public DamagingExplosionSpec(float duration, float radius, float coreRadius, float maxDamage, float minDamage,
			CollisionClass collisionClass, CollisionClass collisionClassByFighter, float particleSizeMin,
			float particleSizeRange, float particleDuration, int particleCount, Color particleColor, Color explosionColor) {
		this.maxDamage = maxDamage;
		this.minDamage = minDamage;
	}

	public float getMaxDamage() { return maxDamage; }
	public void setMaxDamage(float maxDamage) { this.maxDamage = maxDamage; }
	public float getMinDamage() { return minDamage; }
	public void setMinDamage(float minDamage) { this.minDamage = minDamage; }
	public DamageType getDamageType() { return damageType; }
	public void setDamageType(DamageType damageType) { this.damageType = damageType; }
	public void setShowGraphic(boolean showGraphic) { }
	public void setSoundSetId(String soundSetId) { }
	public void setDetailedExplosionFlashColorCore(Color color) { }
	public void setDetailedExplosionFlashColorFringe(Color color) { }
	public void setDetailedExplosionFlashRadius(float radius) { }
}
