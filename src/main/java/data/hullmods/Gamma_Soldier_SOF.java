/*
 * Hull mod that lengthens weapon range, cuts high-explosive damage taken and corona effects, and
 * adds ground support strength, at the cost of one more deployment point and one more recovery
 * supply. All of these changes are set once in applyEffectsBeforeShipCreation under the hull mod's
 * id. Where a call passes "SOF", that label is shown as the source in the stat's breakdown.
 * Installation requires the ship to already carry one of three named hull mods. The tooltip prints
 * the same constants that drive the stats.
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

public class Gamma_Soldier_SOF extends BaseHullMod {
	public static final float SOF_RangePercent = 20f;
	public static final float SOF_BeamRangePercent = 25f;
	public static final float SOF_HighExplosiveDamageTakenPercent = 25f;
	public static final float SOF_CoronaEffectPercent = 95f;
	public static final float SOF_GroundBattleFlat = 75f;

	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// Ballistic and energy ranges share SOF_RangePercent; beams get their own
		// SOF_BeamRangePercent on the beam range bonus.
		stats.getEnergyWeaponRangeBonus().modifyPercent(id, SOF_RangePercent, "SOF");
		stats.getBallisticWeaponRangeBonus().modifyPercent(id, SOF_RangePercent, "SOF");
		stats.getBeamWeaponRangeBonus().modifyPercent(id, SOF_BeamRangePercent, "SOF");

		// A negative percent on a base multiplier of 1 brings high-explosive damage taken to 0.75
		// times normal.
		stats.getHighExplosiveDamageTakenMult().modifyPercent(id, -SOF_HighExplosiveDamageTakenPercent, "SOF");
		// Negative percent: the corona effect is cut by 95%, as the tooltip says.
		stats.getDynamic().getStat(Stats.CORONA_EFFECT_MULT).modifyPercent(id, -SOF_CoronaEffectPercent, "SOF");

		// A flat 75 ground support points, printed in the tooltip as 75.0 followed by its unit
		// character.
		stats.getDynamic().getMod(Stats.GROUND_SUPPORT).modifyFlat(id, SOF_GroundBattleFlat, "SOF");
		stats.getDynamic().getMod(Stats.DEPLOYMENT_POINTS_MOD).modifyFlat(id, 1f);

		stats.getSuppliesToRecover().modifyFlat(id, 1f);
		stats.getSuppliesPerMonth().modifyMult(id, 1f);


	}

	/**
	 * The reason text is built by the shared helper from the TOP_DEC values, separately from the
	 * hull-mod check that isApplicableToShip performs.
	 */
	@Override
	public String getUnapplicableReason(ShipAPI ship) { return IIRT_AI_Core_Base.AIcore_getUnapReason(ship, null, IIRT_AI_Core_Base.TOP_DEC_Num, IIRT_AI_Core_Base.TOP_DEC); }

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
		// Bitwise | evaluates all three lookups; the ship qualifies if its variant has any of
		// Gamma_Core, Gamma_Modder_Core or Alpha_Soldier.
		return ship.getVariant().hasHullMod("Gamma_Core") | ship.getVariant().hasHullMod("Gamma_Modder_Core")
				| ship.getVariant().hasHullMod("Alpha_Soldier");
	}

	public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width,
			boolean isForModSpec) {
		float pad = 10f;
		float padS = 2f;

		tooltip.addPara("特战盔", new Color(168, 83, 203, 255), pad);
		tooltip.addPara("= 加1费", Gamma_Core.Word_Color, padS);
		// The two highlights fill the two %s in order: first the general range percent, then the
		// beam percent.
		tooltip.addPara("= 射程提升{%s};若为光束武器则提升{%s}", padS, Gamma_Core.Word_Color,
				"" + SOF_RangePercent + "%", "" + SOF_BeamRangePercent + "%");
		tooltip.addPara("= 极端环境抗性提升:", Gamma_Core.Word_Color, padS);
		tooltip.addPara("  = 高爆抗性提升 %s ", padS, Gamma_Core.Word_Color, "" + SOF_HighExplosiveDamageTakenPercent + "%");
		tooltip.addPara("  = 日冕影响降低 %s ", padS, Gamma_Core.Word_Color, "" + SOF_CoronaEffectPercent + "%");
		tooltip.addPara("  = 入轨作战效益 %s ", padS, Gamma_Core.Word_Color, "" + SOF_GroundBattleFlat + "点");

		tooltip.addSectionHeading("备注", Alignment.MID, pad);
		tooltip.addPara("开辟登陆地!" ,Gamma_Core.Word_Color, padS);
		tooltip.addPara("只能安装在伽马步兵上", new Color(204, 145, 145, 255), padS);
	}
}
