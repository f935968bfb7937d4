package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;

/** Stand-in for the game's hull mod base class: the host calls init with the spec, then the hooks below. */
public class BaseHullMod {
	protected HullModSpecAPI spec;

	public void init(HullModSpecAPI spec) { this.spec = spec; }
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) { }
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) { }
	public void advanceInCombat(ShipAPI ship, float amount) { }
	public boolean isApplicableToShip(ShipAPI ship) { return true; }
	public String getUnapplicableReason(ShipAPI ship) { return null; }
	public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) { }
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) { return null; }
	public boolean affectsOPCosts() { return false; }
	public Color getBorderColor() { return null; }
	public Color getNameColor() { return null; }
}
