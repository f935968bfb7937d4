/*
 * Tooltip-only hull mod: both stat hooks are empty, so installing it changes no ship stat. Its
 * tooltip follows the two-view layout shared by the Empire mods. The expanded view, shown while
 * left Alt is held, has an illustration and four localized lore lines between the top and bottom
 * headings. The collapsed view has just the two headings and an LAlt prompt.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import data.utils.iirt_omega.I18nUtil;

import java.awt.Color;

import org.lwjgl.input.Keyboard;

public class Gamma_Empire_Rui extends BaseHullMod {

    /**
     * This hook is empty, so the mod carries no stat effect. Any bonus would go here with id as
     * the modifier key.
     */
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
    }
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
	}
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        // With no ship, the tooltip gets no extra section at all.
        if (ship == null) {
            return;
        }

        float pad = 10f;
        float padS = 2f;

		// The key state is read at tooltip build time. The expanded branch draws the soldier
		// illustration, then four lore lines at 2 px padding.
		if (Keyboard.isKeyDown(Keyboard.KEY_LMENU)) {
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Top"), Alignment.MID, pad);
			tooltip.addImage("graphics/illustrations/Gamma_Empire_Soldier.png", 1f);
			tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Paint"), Gamma_Empire_Core.Gamma_Empire_Draw_Color, pad);
            tooltip.addSpacer(1f);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Rui01"),  Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Rui02"),  Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Rui03"),  Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Rui04"),  Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Below"), Alignment.MID, pad);
        } else {
            // Collapsed view: headings at 10 / 2 = 5 px padding, a 5 px spacer, then the localized
            // prompt with LAlt highlighted.
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Top"), Alignment.MID, pad / 2f);
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Below"), Alignment.MID, pad / 2f);
            tooltip.addSpacer(5f);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_PressAltToOpenMoreDesc"),
                    pad / 2f,
                    Gamma_Empire_Core.Gamma_Empire_Word_Color,
                    "LAlt"
            );
        }

        if (Keyboard.isKeyDown(Keyboard.KEY_LMENU)) {}
    }
    
    /**
     * A dark green border and light green name, matching the other Empire mods.
     */
    public Color getBorderColor() {
        return new Color(22,79,9,255);
    }

    public Color getNameColor() {
        return new Color(135,197,112,255);
    }
}
