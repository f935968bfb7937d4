/*
 * Hull mod that adds 800 flat armor and takes 10 from top speed before the ship is built, and
 * draws a tooltip whose detail depends on whether left Alt is held when the tooltip is built. The
 * stat changes and the tooltip are independent: the figures in the Alt-only summary at the end are
 * literal strings, not read from the stat calls. With left Alt down, the tooltip shows an
 * illustration, localized lore lines and that summary. Otherwise it shows only the two headings
 * and a localized prompt naming LAlt.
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

public class Gamma_Empire_Kai extends BaseHullMod {

    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// Flat modifiers are keyed by id, so the engine can replace or remove this mod's
		// contribution. The third argument is the label shown in stat breakdowns.
		stats.getArmorBonus().modifyFlat(id, 800f, "步人甲");
		stats.getMaxSpeed().modifyFlat(id, -10, "步人甲");
    }
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
	}
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        // When no ship is given, the method adds nothing at all, not even the headings.
        if (ship == null) {
            return;
        }

        float pad = 10f;
        float padS = 2f;

		// Left Alt (LMENU in LWJGL) is sampled when the tooltip is built, so the expanded view
		// appears only if the key is held at that moment.
		if (Keyboard.isKeyDown(Keyboard.KEY_LMENU)) {
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Top"), Alignment.MID, pad);
			// Layout runs heading, image at 1 px padding, paint line, 1 px spacer, then lore lines
			// packed at 2 px before the closing heading.
			tooltip.addImage("graphics/illustrations/Gamma_Empire_Kai.png", 1f);
			tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Paint"), Gamma_Empire_Core.Gamma_Empire_Draw_Color, pad);
            tooltip.addSpacer(1f);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Kai01"),  Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Kai02"),  Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Kai03"),  Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Below"), Alignment.MID, pad);
        } else {
            // In the collapsed view both headings use half padding, 10 / 2 = 5 px, and the prompt
            // passes LAlt as its highlighted substitution in the word colour.
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Top"), Alignment.MID, pad / 2f);
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Below"), Alignment.MID, pad / 2f);
            tooltip.addSpacer(5f);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_PressAltToOpenMoreDesc"),
                    pad / 2f,
                    Gamma_Empire_Core.Gamma_Empire_Word_Color,
                    "LAlt"
            );
        }

        // A second Alt check appends the numeric summary after the closing heading. Its 800 and 10
        // repeat the stat calls above and must be changed together with them.
        if (Keyboard.isKeyDown(Keyboard.KEY_LMENU)) {
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Tip"), Alignment.MID, pad);
			tooltip.addPara("伽马锐士 >- 装备步人甲",Gamma_Empire_Core.Gamma_Empire_Interesting_Word_Color, padS);
			tooltip.addPara("=+提升 800点护甲水平",Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
			tooltip.addPara("=-降低 10点移速",Gamma_Empire_Core.Gamma_Empire_Word_Color, padS);
        }
    }
    
    /**
     * Border and name colours are a dark and a light green, built fresh on each call.
     */
    public Color getBorderColor() {
        return new Color(22,79,9,255);
    }

    public Color getNameColor() {
        return new Color(135,197,112,255);
    }
}
