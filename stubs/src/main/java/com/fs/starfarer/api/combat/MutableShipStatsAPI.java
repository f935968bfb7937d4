package com.fs.starfarer.api.combat;

/** Stand-in for the game's ship stats that hull mods modify. */
public interface MutableShipStatsAPI {
	MutableStat getMaxSpeed();
	MutableStat getAcceleration();
	MutableStat getDeceleration();
	MutableStat getMaxTurnRate();
	MutableStat getTurnAcceleration();
	MutableStat getZeroFluxSpeedBoost();
	MutableStat getZeroFluxMinimumFluxLevel();
	MutableStat getFluxDissipation();
	MutableStat getShieldTurnRateMult();
	MutableStat getShieldDamageTakenMult();
	MutableStat getHighExplosiveDamageTakenMult();
	MutableStat getSuppliesToRecover();
	MutableStat getSuppliesPerMonth();
	StatBonus getArmorBonus();
	StatBonus getShieldArcBonus();
	StatBonus getCargoMod();
	StatBonus getFuelMod();
	StatBonus getEnergyWeaponRangeBonus();
	StatBonus getBallisticWeaponRangeBonus();
	StatBonus getBeamWeaponRangeBonus();
	DynamicStatsAPI getDynamic();
}
