/*
 * Hull mod that trades mobility and upkeep, gated by the same count-1 MAIN_WEAPON check as the
 * other soldier mods. Before ship creation it cuts top speed, acceleration and turn acceleration
 * by AT_HE_SpeedPercent and raises deceleration by 20 percent. It also adds 3 supplies to recover,
 * doubles monthly supplies and adds 5 deployment points. The tooltip reads the speed figure from
 * the same constant.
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

public class Gamma_Soldier_AT_HE extends BaseHullMod {
	public static String Gamma_Soldier_AT_HE;
	/**
	 * Shared by the stat calls and the tooltip so both agree. For example, a top speed of 100
	 * becomes 90.
	 */
	public static final float AT_HE_SpeedPercent = 10f;


    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getMaxSpeed().modifyPercent(id, -AT_HE_SpeedPercent);
		stats.getAcceleration().modifyPercent(id,-AT_HE_SpeedPercent);
		// A positive 20 percent raises deceleration: a base of 50 gives 60.
		stats.getDeceleration().modifyPercent(id,20);
		stats.getTurnAcceleration().modifyPercent(id, -AT_HE_SpeedPercent);
        stats.getSuppliesToRecover().modifyFlat(id, 3);
        // The multiplier applies after flat and percent changes and doubles the result, e.g. 4
        // supplies per month become 8.
        stats.getSuppliesPerMonth().modifyMult(id, 2f);
        // The 5 deployment points here are what the literal cost line in the tooltip states, so
        // change both together.
        stats.getDynamic().getMod(Stats.DEPLOYMENT_POINTS_MOD).modifyFlat(id, 5);
    }

    @Override
    public String getUnapplicableReason(ShipAPI ship) {
        return IIRT_AI_Core_Base.AIcore_getUnapReason(ship, null, 1, IIRT_AI_Core_Base.MAIN_WEAPON);
    }

	
    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        // Uses the same count and category as getUnapplicableReason so the two answers match.
        return IIRT_AI_Core_Base.AIcore_isApToShip(ship, 1, spec, IIRT_AI_Core_Base.MAIN_WEAPON);
    }
	
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        float pad = 10f;
        float padS = 2f;

        tooltip.addPara("反舰兵", new Color(218,222,108,255), pad);
        tooltip.addPara("= 加5费", Gamma_Core.Word_Color, padS);
        // Concatenating the float gives "10.0%", which fills the %s and is drawn highlighted.
        tooltip.addPara("= 移速降低 %s ", padS, Gamma_Core.Word_Color, AT_HE_SpeedPercent+"%");
        tooltip.addSectionHeading("备注", Alignment.MID,pad);
        tooltip.addPara("反舰兵，虽然移速略有降低，但那具有极端火力的反舰火箭筒可以在关键时刻改变战局走向", Gamma_Core.Word_Color, padS);
        tooltip.addPara("但需要注意其弹药问题", Gamma_Core.Word_Color, padS);
        tooltip.addPara("只能安装在伽马步兵上", new Color(204,145,145,255), padS);
        }
}
