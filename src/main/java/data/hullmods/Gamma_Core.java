package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;

import data.utils.iirt_omega.IIRT_AI_Core_Base;

import java.awt.Color;

/**
 * The Gamma core soldier hull mod "Gamma_Core": after ship creation it fills the soldier's slots through
 * IIRT_AI_Core_Base, and in combat it runs the core's per-frame logic.
 */
public class Gamma_Core extends BaseHullMod {
	/** Plain text colour of the soldier hull mod tooltips. */
	public static final Color Word_Color = new Color(220, 214, 190, 255);

	/**
	 * Slot filling is left to IIRT_AI_Core_Base. This class adds no stats of its own.
	 */
	@Override
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
		IIRT_AI_Core_Base.AICore_aEafterShipCreation(ship, id);
	}

	/**
	 * Called every combat frame with that frame's seconds. All of the work is done in
	 * IIRT_AI_Core_Base.
	 */
	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		IIRT_AI_Core_Base.AiCore_advanceInCombat(ship, amount);
	}
}
