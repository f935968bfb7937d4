package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.characters.PersonAPI;

import java.awt.Color;
import java.util.List;

/** Stand-in for the game's ship in combat (and in the refit screen). */
public interface ShipAPI extends CombatEntityAPI {
	enum HullSize { FIGHTER, FRIGATE, DESTROYER, CRUISER, CAPITAL_SHIP }

	String getId();
	ShipVariantAPI getVariant();
	ShipHullSpecAPI getHullSpec();
	MutableShipStatsAPI getMutableStats();
	PersonAPI getCaptain();
	int getOriginalOwner();
	List<WeaponAPI> getAllWeapons();
	void removeWeaponFromGroups(WeaponAPI weapon);
	ShieldAPI getShield();
	FluxTrackerAPI getFluxTracker();
	float getCurrFlux();
	float getMaxFlux();
	float getFluxLevel();
	float getHardFluxLevel();
	ShipEngineControllerAPI getEngineController();
	ShipwideAIFlags getAIFlags();
	ShipAIPlugin getShipAI();
	void setShipAI(ShipAIPlugin ai);
	ShipAPI getShipTarget();
	void giveCommand(ShipCommand command, Object param, int groupNumber);
	float getMaxSpeed();
	float getAverageArmorInSlice(float direction, float arc);
	void setCollisionClass(CollisionClass collisionClass);
	void setVentCoreColor(Color color);
	void setVentFringeColor(Color color);
	boolean isStationModule();
	boolean isFighter();
	boolean isHulk();
	boolean isAlive();
}
