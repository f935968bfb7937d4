/*
 * Hull mod that adds flat cargo and fuel capacity at the cost of mobility. Before ship creation it
 * cuts speed, acceleration, turn rate and turn acceleration by BackPack_Movement percent, raises
 * supplies to recover by 2 percent and adds 5 deployment points. Applicability uses
 * IIRT_AI_Core_Base with the BACK_DEC count and category instead of the weapon-slot values. The
 * tooltip pulls the cargo, fuel and movement figures from the same constants, so editing one
 * updates both.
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

public class Gamma_Soldier_BackPack extends BaseHullMod {
	/**
	 * Flat cargo bonus. Flat modifiers add after percent ones, so a base of 100 becomes 400.
	 */
	public static final float BackPack_CargoAdd=300;
    public static final float BackPack_FuelAdd=70;
	/**
	 * Percent reduction shared by four mobility stats: a top speed of 60 becomes 30 when no other
	 * percent modifiers apply.
	 */
	public static final float BackPack_Movement=50;


    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// A 2 percent rise, e.g. 10 supplies to recover become 10.2.
		stats.getSuppliesToRecover().modifyPercent(id, 2f);
		stats.getMaxSpeed().modifyPercent(id, -BackPack_Movement);
		stats.getAcceleration().modifyPercent(id, -BackPack_Movement);
		stats.getMaxTurnRate().modifyPercent(id, -BackPack_Movement);
		stats.getTurnAcceleration().modifyPercent(id, -BackPack_Movement);
		stats.getCargoMod().modifyFlat(id, BackPack_CargoAdd);
		stats.getFuelMod().modifyFlat(id, BackPack_FuelAdd);
        // This flat deployment-point bonus is restated by the literal cost line in the tooltip.
        stats.getDynamic().getMod(Stats.DEPLOYMENT_POINTS_MOD).modifyFlat(id, 5);
    }
	
    @Override
    public String getUnapplicableReason(ShipAPI ship) {
        // BACK_DEC_Num and BACK_DEC take the place of the 1 and MAIN_WEAPON used by the weapon
        // mods. Keep this call and isApplicableToShip matching.
        return IIRT_AI_Core_Base.AIcore_getUnapReason(ship, null, IIRT_AI_Core_Base.BACK_DEC_Num, IIRT_AI_Core_Base.BACK_DEC);
    }

	
    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        return IIRT_AI_Core_Base.AIcore_isApToShip(ship, IIRT_AI_Core_Base.BACK_DEC_Num, spec, IIRT_AI_Core_Base.BACK_DEC);
    }
	
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        float pad = 10f;
        float padS = 2f;

        tooltip.addPara("行军包", new Color(102,134,82,255), pad);
        tooltip.addPara("= 毫无作战加成，甚至很重，但是可以运输更多东西！", Gamma_Core.Word_Color, padS);
        // Float constants render with a trailing .0 when concatenated, e.g. 300.0 and 50.0%.
        tooltip.addPara("= 仓储提升 %s ", padS, Gamma_Core.Word_Color, BackPack_CargoAdd+"格");
        tooltip.addPara("= 油料提升 %s ", padS, Gamma_Core.Word_Color, BackPack_FuelAdd+"点");
		tooltip.addPara("= 降低 %s 战斗内行动能力", padS, Gamma_Core.Word_Color, BackPack_Movement+"%");
        tooltip.addPara("!= 加5费", Gamma_Core.Word_Color, padS);
        tooltip.addSectionHeading("备注", Alignment.MID,pad);
        tooltip.addPara("总得有人负重前行。", Gamma_Core.Word_Color, padS);
        tooltip.addPara("只能安装在核心上", new Color(204,145,145,255), padS);
        }
}
