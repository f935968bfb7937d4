package com.fs.starfarer.api.fleet;

import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;

/** Stand-in for the game's fleet member: a ship of a fleet. */
public interface FleetMemberAPI {
	ShipVariantAPI getVariant();
	void setVariant(ShipVariantAPI variant, boolean withRefit, boolean withStatsUpdate);
	ShipHullSpecAPI getHullSpec();
	String getShipName();
}
