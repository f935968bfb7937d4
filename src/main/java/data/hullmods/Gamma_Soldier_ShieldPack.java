/*
 * Hull mod for shielded ships that speeds flux dissipation, widens the shield and speeds its
 * turning, and adds two deployment points. In combat it recolors the shield and drains hard flux
 * while the shield is up and most of the flux is hard. Base stats are set before the ship is
 * built. advanceInCombat is called each frame; it resets the colors and then checks the flux
 * levels before draining. Applicability and its reason both use the BACK_DEC values of
 * IIRT_AI_Core_Base.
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

public class Gamma_Soldier_ShieldPack extends BaseHullMod {
	public static final float ShieldPack_FluxAdd = 50f;
	/**
	 * One value drives both shield turn rate and shield arc, each raised by 30%.
	 */
	public static final float ShieldPack_ShieldArg = 30f;


	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getSuppliesToRecover().modifyPercent(id, 2f);

		stats.getFluxDissipation().modifyPercent(id, ShieldPack_FluxAdd);
		stats.getShieldTurnRateMult().modifyPercent(id,ShieldPack_ShieldArg);
		stats.getShieldArcBonus().modifyPercent(id,ShieldPack_ShieldArg);

		// Two deployment points, matching the tooltip line that states the added cost.
		stats.getDynamic().getMod(Stats.DEPLOYMENT_POINTS_MOD).modifyFlat(id, 2f);
	}

	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		// Shieldless ships return at once.
		if (ship == null || ship.getShield() == null) {
			return;
		}

		// The colors are set again on every call rather than once at deployment.
		ship.getShield().setInnerColor(new Color(117, 241, 222, 175));
		ship.getShield().setRingColor(new Color(253, 162, 162, 200));

		// Soft flux must be at most 10% of capacity, and hard flux must be above 10%. Example:
		// capacity 1000, hard 300, total 350 gives 0.30 >= 0.25 and 0.30 > 0.1, so the drain runs;
		// at total 450, 0.30 < 0.35 stops it. Draining continues until hard flux falls to 10% of
		// capacity.
		if (ship.getShield().isOn()
				& (ship.getHardFluxLevel() >= ship.getFluxLevel() - 0.1f)
				& (ship.getHardFluxLevel() > 0.1)) {
			// Drains 420 hard flux per second, 7 a frame at 60 frames per second.
			ship.getFluxTracker().increaseFlux(-7f * 60f * amount, true);
		}
	}

	@Override
	public String getUnapplicableReason(ShipAPI ship) { return IIRT_AI_Core_Base.AIcore_getUnapReason(ship, null, IIRT_AI_Core_Base.BACK_DEC_Num, IIRT_AI_Core_Base.BACK_DEC); }

	@Override
	public boolean isApplicableToShip(ShipAPI ship) { return IIRT_AI_Core_Base.AIcore_isApToShip(ship, IIRT_AI_Core_Base.BACK_DEC_Num, spec, IIRT_AI_Core_Base.BACK_DEC); }

	public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship,
			float width, boolean isForModSpec) {
		float pad = 10f;
		float padS = 2f;
		tooltip.addPara("散幅护盾包", new Color(57, 171, 164, 255), pad);
		tooltip.addPara("= 当护盾开启，且实际幅能比硬幅能高出总幅能的10%或以下时，强制自动消散硬幅能至总幅能的10%",Gamma_Core.Word_Color,padS);
		tooltip.addPara("= 护盾颜色略有变化", Gamma_Core.Word_Color, padS);

		tooltip.addPara("= 散幅提升 %s ", padS, Gamma_Core.Word_Color, "" + ShieldPack_FluxAdd + "%");

		tooltip.addPara("= 盾角提升 %s ", padS, Gamma_Core.Word_Color, "" + ShieldPack_ShieldArg + "%");
		tooltip.addPara("= 盾速提升 %s ", padS, Gamma_Core.Word_Color, "" + ShieldPack_ShieldArg + "%");

		tooltip.addPara("!= 加2费", Gamma_Core.Word_Color, padS);

		tooltip.addSectionHeading("备注", Alignment.MID, pad);
		tooltip.addPara("易于携带的护盾调校设施！", Gamma_Core.Word_Color, padS);
		tooltip.addPara("只能安装在伽马步兵上", new Color(204, 145, 145, 255), padS);
	}
}
