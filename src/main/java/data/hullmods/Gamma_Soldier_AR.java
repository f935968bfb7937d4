/*
 * Hull mod with no stat effect whose installation is decided by IIRT_AI_Core_Base using a count of
 * 1 and the MAIN_WEAPON category. Its tooltip is fixed text.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import data.utils.iirt_omega.IIRT_AI_Core_Base;

import java.awt.Color;

public class Gamma_Soldier_AR extends BaseHullMod {
	public static String Gamma_Soldier_AR;
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
	}

    @Override
    public String getUnapplicableReason(ShipAPI ship) {
        // Passes the same count and category as isApplicableToShip, so the refusal reason and the
        // test stay in step.
        return IIRT_AI_Core_Base.AIcore_getUnapReason(ship, null, 1, IIRT_AI_Core_Base.MAIN_WEAPON);
    }

	
    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        // spec is the inherited hull mod spec field of BaseHullMod.
        return IIRT_AI_Core_Base.AIcore_isApToShip(ship, 1, spec, IIRT_AI_Core_Base.MAIN_WEAPON);
    }
	
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        float pad = 10f;
        float padS = 2f;

        // This text is hard-coded rather than looked up through I18nUtil. Lines use
        // Gamma_Core.Word_Color except the title and the final reddish line.
        tooltip.addPara("步枪兵", new Color(194,150,150,255), pad);
        tooltip.addPara("= 无额外费用", Gamma_Core.Word_Color, padS);
        tooltip.addSectionHeading("备注", Alignment.MID,pad);
        tooltip.addPara("没什么特殊的，但是乐意为你出生入死的步枪兵",Gamma_Core.Word_Color, padS);
        tooltip.addPara("只能安装在伽马步兵上", new Color(204,145,145,255), padS);
        }
}
