/*
 * Hullmod that changes no stats and adds only a tooltip section, reusing the text colours defined
 * in Gamma_Empire_Core. With left Alt held, it shows a heading, an illustration, a paint
 * paragraph, three text paragraphs and a closing heading. Otherwise it shows just the two
 * headings, a spacer and the prompt to press left Alt.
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

public class Gamma_Empire_Gong extends BaseHullMod {
    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
    }

    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {

    }

    @Override
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        // With no ship, for example in a spec-only view, no section is added at all.
        if(ship==null)
            return;
        float pad =10f, padS = 2f;
        // The key state is read each time the tooltip is built. The expanded view appears only
        // while left Alt is down.
        if(Keyboard.isKeyDown(Keyboard.KEY_LMENU)){
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Top"),Alignment.MID,pad);
            // The second argument is the padding above the image.
            tooltip.addImage("graphics/illustrations/Gamma_Empire_Archer.png",1);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Paint"),Gamma_Empire_Core.Gamma_Empire_Draw_Color,pad);
            tooltip.addSpacer(1f);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Gong01"),Gamma_Empire_Core.Gamma_Empire_Word_Color,padS);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Gong02"),Gamma_Empire_Core.Gamma_Empire_Word_Color,padS);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_HM_Gong03"),Gamma_Empire_Core.Gamma_Empire_Word_Color,padS);
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Below"),Alignment.MID,pad);
        }
        else {
            // The compact view uses half padding between the two headings.
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Top"),Alignment.MID,pad/2);
            tooltip.addSectionHeading(I18nUtil.G_txt_Empire("Gamma_Empire_Paint_Below"),Alignment.MID,pad/2);
            tooltip.addSpacer(5f);
            tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_PressAltToOpenMoreDesc"),pad/2,Gamma_Empire_Core.Gamma_Empire_Word_Color,"LAlt");
        }

        if(Keyboard.isKeyDown(Keyboard.KEY_LMENU)){

        }
    }

    /**
     * Returns a new Color on each call, with the same value as Gamma_Empire_Core's border colour.
     */
    @Override
    public Color getBorderColor() {
        return new Color(22,79,9,255);
    }

    @Override
    public Color getNameColor() {
        return new Color(135,197,112,255);
    }
}
