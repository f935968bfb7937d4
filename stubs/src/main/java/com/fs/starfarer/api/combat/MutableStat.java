package com.fs.starfarer.api.combat;

/** Stand-in for the game's mutable stat: a base value under the modifiers of a StatBonus. */
public class MutableStat extends StatBonus {
	private float base;

	public MutableStat(float base) { this.base = base; }

	public float getBaseValue() { return base; }
	public void setBaseValue(float base) { this.base = base; }
	public float getModifiedValue() { return computeEffective(base); }
}
