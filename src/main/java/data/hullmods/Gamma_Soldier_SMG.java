/*
 * Hull mod that makes a ship faster and more agile and adds to its zero-flux speed boost, at the
 * cost of one deployment point and extra recovery supplies. During combat it keeps the zero-flux
 * boost available once flux reaches half of capacity. applyEffectsBeforeShipCreation fixes the
 * base stats under the hull mod's id. advanceInCombat is called each frame and adds or removes a
 * separate +1 keyed by the ship's own id, so toggling it leaves the base modifiers untouched.
 * Applicability and its reason come from IIRT_AI_Core_Base, and the tooltip prints the class
 * constants.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import data.utils.iirt_omega.IIRT_AI_Core_Base;

import java.awt.Color;

public class Gamma_Soldier_SMG extends BaseHullMod {
	public static String Gamma_Soldier_SMG;
	/**
	 * Applied as a percent to max speed and also to the zero-flux minimum flux level; string
	 * concatenation prints it as 75.0%.
	 */
	public static final float SMG_SpeedPercent = 75f;
	public static final float SMG_ZeroFluxSpeedBoost = 10f;

	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getMaxSpeed().modifyPercent(id, SMG_SpeedPercent);

		stats.getAcceleration().modifyPercent(id, 150f);
		stats.getDeceleration().modifyPercent(id, 150f);
		stats.getMaxTurnRate().modifyPercent(id, 150f);
		stats.getTurnAcceleration().modifyPercent(id, 150f);

		// Flat addition to the zero-flux speed boost, shown in the tooltip as 10.0su.
		stats.getZeroFluxSpeedBoost().modifyFlat(id, SMG_ZeroFluxSpeedBoost);
		stats.getZeroFluxMinimumFluxLevel().modifyPercent(id, SMG_SpeedPercent);

		stats.getSuppliesToRecover().modifyFlat(id, 3f);
		stats.getSuppliesPerMonth().modifyMult(id, 1f);

		// Adds one deployment point through the dynamic stat, which the first tooltip line after
		// the title states.
		stats.getDynamic().getMod(Stats.DEPLOYMENT_POINTS_MOD).modifyFlat(id, 1f);
	}

	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		MutableShipStatsAPI stats = ship.getMutableStats();
		String id = ship.getId();

		// Ships carrying safetyoverrides skip the half-flux rule entirely, so their zero-flux
		// boost follows only the base modifiers.
		if (ship == null) return;
		if (ship.getVariant().getHullMods().contains("safetyoverrides")) return;

		// 幅能过半时也启用零幅能加速
		float NowFlux = ship.getCurrFlux();
		float maxFlux = ship.getMaxFlux();
		// Example: 1200 of 2000 flux gives 0.6, which takes the branch that adds the +1; 800 of
		// 2000 gives 0.4, which takes the branch that removes it. With zero max flux neither
		// branch runs, and the modifier keeps its last state.
		float Flux = NowFlux / maxFlux;

		// Above half flux the minimum flux level gets a flat +1, so the zero-flux boost stays on.
		// Below half, unmodify(id) takes off that +1 alone.
		if ((maxFlux != 0f) & (Flux >= 0.5f)) {
			stats.getZeroFluxMinimumFluxLevel().modifyFlat(id, 1f);
		}
		if ((maxFlux != 0f) & (Flux < 0.5f)) {
			// The 75% from applyEffectsBeforeShipCreation is kept under the hull mod's own id.
			stats.getZeroFluxMinimumFluxLevel().unmodify(id);
		}
	}

	@Override
	public String getUnapplicableReason(ShipAPI ship) { return IIRT_AI_Core_Base.AIcore_getUnapReason(ship, null, 1, IIRT_AI_Core_Base.MAIN_WEAPON); }

	@Override
	public boolean isApplicableToShip(ShipAPI ship) { return IIRT_AI_Core_Base.AIcore_isApToShip(ship, 1, spec, IIRT_AI_Core_Base.MAIN_WEAPON); }

	public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width,
			boolean isForModSpec) {
		float pad = 10f;
		float padS = 2f;

		tooltip.addPara("突击兵", new Color(116, 170, 204, 255), pad);

		tooltip.addPara("= 加1费", Gamma_Core.Word_Color, padS);

		// Each highlight argument replaces a %s in order and is drawn in Word_Color.
		tooltip.addPara("= 机动提升 %s ", padS, Gamma_Core.Word_Color, "" + SMG_SpeedPercent + "%");
		tooltip.addPara("= 零赋加速提升额外 %s ", padS, Gamma_Core.Word_Color, "" + SMG_ZeroFluxSpeedBoost + "su");
		tooltip.addPara("= 零赋能加速同时也会在自身幅能到达一半以上时启用", padS, Gamma_Core.Word_Color,
				"" + SMG_ZeroFluxSpeedBoost + "su");

		tooltip.addSectionHeading("备注", Alignment.MID, pad);
		tooltip.addPara("突击兵，时常是死士一样的存在，但伽马不想似", Gamma_Core.Word_Color, padS);
		tooltip.addPara("只能安装在伽马步兵上", new Color(204, 145, 145, 255), padS);
	}
}
