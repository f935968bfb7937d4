/*
 * Hull mod that changes no stats and only supplies a tooltip. While left Alt is held, the tooltip
 * shows the firearm illustration and three localized lore lines framed by the top and bottom
 * headings. Otherwise it shows just the headings and a prompt with LAlt highlighted. The localized
 * text comes from I18nUtil.G_txt_Empire keys.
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

public class Gamma_Empire_Xie extends BaseHullMod {

    /**
     * No stat modifiers are applied before or after ship creation.
     */
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
	}
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
	}
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        // Without a ship nothing is drawn, including the headings.
        if (ship == null) {
            return;
        }

        float pad = 10f;
        float padS = 2f;

		// The key state is read once for the layout choice. The expanded view lists three lore
		// lines packed at 2 px padding.
		if (Keyboard.isKeyDown(Keyboard.KEY_LMENU)) {
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Top"), Alignment.MID, pad);
			tooltip.addImage("graphics/illustrations/Gamma_Empire_Firearm.png", 1f);
			tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Paint"), Gamma_Empire_Core.Gamma_Empire_Draw_Color, pad);
            tooltip.addSpacer(1f);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Xie01"),  Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Xie02"),  Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Xie03"),  Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Below"), Alignment.MID, pad);
        } else {
            // Collapsed headings use 10 / 2 = 5 px padding, followed by a 5 px spacer before the
            // prompt.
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
     * Dark green border and light green name, identical across these mods.
     */
    public Color getBorderColor() {
        return new Color(22,79,9,255);
    }

    public Color getNameColor() {
        return new Color(135,197,112,255);
    }
}
