/*
 * Hullmod for the Gamma Empire hulls that changes stats before the ship is built and rewrites the
 * loadout afterwards. Before creation it raises high-explosive damage taken and scales the
 * explosion_radius_mult dynamic stat. After creation it looks up the main weapon, hat and back
 * decoration in static maps keyed by base hull id, with the choice driven by other hullmods on the
 * variant, and then recolours the shield and vents. In combat it keeps the ship tagged and in the
 * fighter collision class. Its tooltip adds fixed text and, while left Alt is held, a table.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import data.utils.iirt_omega.I18nUtil;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.input.Keyboard;

public class Gamma_Empire_Core extends Gamma_Core {
    public static final String Gamma_Empire_Core = "Gamma_Empire_Soldier";
    public static final String MainBodyID = "Gamma_Body";
    public static final String EyeID = "Gamma_Eye";
    /**
     * Returns the weapon id for this hull's main slot. The first weapon hullmod found on the
     * variant picks the map to read, and W_Original covers every other case. The result can still
     * be null when the hull id is absent from W_Original too.
     */
    public String empireWeaponSelectByHullmod(ShipAPI ship) {
        String w1 = null;
        String theId = ship.getHullSpec().getBaseHullId();
        Global.getLogger(this.getClass()).info("GammaEmpire_WeaponChanger_theId=" + theId);
        // The checks run in a fixed order, so if a variant holds several weapon hullmods only the
        // first one matched here counts. For example, Po wins over Qi.
        if (shipGetHM(ship, "Gamma_Empire_W_Po"))
            w1 = W_Po.get(theId);
        else if (shipGetHM(ship, "Gamma_Empire_W_Tu"))
            w1 = W_Tu.get(theId);
        else if (shipGetHM(ship, "Gamma_Empire_W_Chang"))
            w1 = W_Chang.get(theId);
        else if (shipGetHM(ship, "Gamma_Empire_W_Qing"))
            w1 = W_Qing.get(theId);
        else if (shipGetHM(ship, "Gamma_Empire_W_Qi")) {
            Global.getLogger(this.getClass()).info("shipGetHM(ship,\"Gamma_Empire_W_Qi\")=" + shipGetHM(ship, "Gamma_Empire_W_Qi") );
            w1 = W_Qi.get(theId);
            Global.getLogger(this.getClass()).info(" W_Qi.get(theId)=" + W_Qi.get(theId));
        }
        else
            w1 = W_Original.get(theId);
        // This covers a weapon hullmod whose map lacks this hull. For example, a
        // Gamma_Empire_Solder with Gamma_Empire_W_Po gets null from W_Po, then
        // Gamma_Empire_FeiLianRen from W_Original.
        if (w1 == null)
            w1 = W_Original.get(theId);
        return w1;
    }
    public static final String FirstWeaponID = "WS0001";
    /**
     * Slot id of the back decoration. It is cleared and refilled on every
     * applyEffectsAfterShipCreation call.
     */
    public static final String Dec_B = "Back_Dec";
    public static final String Dec_F = "Wp_Dec";
    /**
     * Slot id of the hat decoration that applyEffectsAfterShipCreation rewrites.
     */
    public static final String EmpireHat = "Gamma_Empire_Hat";

    public static final Map<String, String> Normal_Melee_Soldier = new HashMap<>();

    /**
     * Both hat maps go from base hull id to decoration weapon id. The "had" map is used only with
     * the Gamma_Empire_Kai hullmod, so only Gamma_Empire_Solder changes hats there.
     */
    public static final Map<String, String> Kai_Hullmod_Hat_had = new HashMap<>();
    public static final Map<String, String> Kai_Hullmod_Hat_empty = new HashMap<>();

    /**
     * Weapon maps go from base hull id to weapon id, one map per weapon hullmod. A hull missing
     * from a map falls back to W_Original in empireWeaponSelectByHullmod.
     */
    public static final Map<String, String> W_Original = new HashMap<>();//武器皮肤mod
    public static final Map<String, String> W_Tu = new HashMap<>();
    public static final Map<String, String> W_Po = new HashMap<>();
    public static final Map<String, String> W_Chang = new HashMap<>();
    public static final Map<String, String> W_Qing = new HashMap<>();
    public static final Map<String, String> W_Qi = new HashMap<>();
    public static final Map<String, String> W_SlotPos = new HashMap<>();//不同船体武器槽名字不同，记录一下方便更换

    static {
        Normal_Melee_Soldier.put("Gamma_ALG_Soldat", "Gamma_Empire_QingNiaoHalberd");

        Kai_Hullmod_Hat_had.put("Gamma_Empire_Solder", "Gamma_Empire_GSteps");

        Kai_Hullmod_Hat_empty.put("Gamma_Empire_Solder", "Gamma_Empire_NormalHat");
        Kai_Hullmod_Hat_empty.put("Gamma_Empire_Archer", "Gamma_Empire_ArcherHat");
        Kai_Hullmod_Hat_empty.put("Gamma_Empire_Assassin", "Gamma_Empire_AssassinHat");
        Kai_Hullmod_Hat_empty.put("Gamma_Empire_Firearm", "Gamma_Empire_FirearmHat");

        W_Original.put("Gamma_Empire_Solder", "Gamma_Empire_FeiLianRen");
        W_Original.put("Gamma_Empire_Archer", "Gamma_Empire_Bow");
        W_Original.put("Gamma_Empire_Assassin", "Gamma_Empire_ShortKnife");
        W_Original.put("Gamma_Empire_Firearm", "Gamma_Empire_Firebolts");

        W_Po.put("Gamma_Empire_Firearm", "Gamma_Empire_JadeSwarm");

        W_Qi.put("Gamma_Empire_Solder", "Gamma_Empire_QingNiaoHalberd");

        W_SlotPos.put("Gamma_Empire_Solder", "Wp_Melee");
        W_SlotPos.put("Gamma_Empire_Archer", "Wp_Bow");
        // The Assassin hull never reaches the W_SlotPos lookup, because
        // applyEffectsAfterShipCreation fills its two melee slots by hull id. This value is
        // therefore not used as a slot id.
        W_SlotPos.put("Gamma_Empire_Assassin", "Assassin_Hav_TwoSlot_SO_DO_IT_IN_CODES_BELOW");
        W_SlotPos.put("Gamma_Empire_Firearm", "Wp_Firearm");
    }

    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        // The percent passed is the field's 50 plus 100, so 150.
        stats.getHighExplosiveDamageTakenMult().modifyPercent(id, Gamma_Empire_Core_HighExplosiveTakenPercent + 100f);
        stats.getDynamic().getStat("explosion_radius_mult").modifyMult(id, RADIUS_MULT);
    }
    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        // A null ship or variant would fail every variant call below, so the whole rewrite is
        // skipped.
        if (ship == null || ship.getVariant() == null)
            return;
        String theId = ship.getHullSpec().getBaseHullId();
        String newWeaponId = empireWeaponSelectByHullmod(ship);
        // The Assassin has two melee slots, left and right, and both get the same weapon. Each
        // slot is cleared first so the new weapon replaces the old one.
        if (theId.equals("Gamma_Empire_Assassin")) {
            ship.getVariant().clearSlot("Wp_Melee_AsL");
            ship.getVariant().addWeapon("Wp_Melee_AsL", newWeaponId);
            ship.getVariant().clearSlot("Wp_Melee_AsR");
            ship.getVariant().addWeapon("Wp_Melee_AsR", newWeaponId);
        }
        else {
            // Hulls not in W_SlotPos keep their current main weapon.
            String slotId = W_SlotPos.get(theId);
            if (slotId != null) {
                ship.getVariant().clearSlot(slotId);
                ship.getVariant().addWeapon(slotId, newWeaponId);
            }
        }
        //更换帽子
        if (ship.getVariant().hasDMods() || !ship.getVariant().hasHullMod("Gamma_Empire_Core")) {
            // D-modded variants, and variants without the Gamma_Empire_Core hullmod, take the
            // plain hat for their hull.
            ship.getVariant().addWeapon(EmpireHat, Kai_Hullmod_Hat_empty.get(ship.getHullSpec().getBaseHullId()));
        }
        else {
            // The Kai hat takes priority over the alternate armour look, which takes priority over
            // the plain hat. Kai only applies when the "had" map has an entry for this hull.
            if (ship.getVariant().hasHullMod("Gamma_Empire_Kai") && Kai_Hullmod_Hat_had.get(theId) != null) {
                ship.getVariant().clearSlot(EmpireHat);
                ship.getVariant().addWeapon(EmpireHat, Kai_Hullmod_Hat_had.get(theId));
            }
            else if (ship.getVariant().hasHullMod("Gamma_Empire_ANOTHER_ARMOR_HM")) {
                ship.getVariant().clearSlot(EmpireHat);
                ship.getVariant().addWeapon(EmpireHat, "Gamma_ALG_Soldier_Cloth_Front");
            }
            else {
                ship.getVariant().clearSlot(EmpireHat);
                ship.getVariant().addWeapon(EmpireHat, Kai_Hullmod_Hat_empty.get(ship.getHullSpec().getBaseHullId()));
            }
        }
        // Clearing first means that removing the medic or backpack hullmod also removes its
        // decoration on the next call.
        ship.getVariant().clearSlot(Dec_B);
        if (ship.getVariant().hasHullMod("Gamma_Soldier_Medic")) {
            ship.getVariant().addWeapon(Dec_B, "Gamma_Soldier_Medic");
        }
        if (ship.getVariant().hasHullMod("Gamma_Soldier_BackPack")) {
            ship.getVariant().addWeapon(Dec_B, "Gamma_Soldier_BackPack");
        }
        // Remove system-tagged weapons from the player's cargo
        if (ship.getOriginalOwner() < 0) {
            // Each link of the sector, player fleet and cargo chain is checked before it is used.
            // An empty stack list skips the loop.
            if (Global.getSector() != null && Global.getSector().getPlayerFleet() != null && Global.getSector().getPlayerFleet().getCargo() != null && Global.getSector().getPlayerFleet().getCargo().getStacksCopy() != null && !Global.getSector().getPlayerFleet().getCargo().getStacksCopy().isEmpty()) {
                for (CargoStackAPI s : Global.getSector().getPlayerFleet().getCargo().getStacksCopy()) {
                    // Only weapon stacks carrying the Gamma_System tag are taken out of the
                    // player's cargo.
                    if (s.isWeaponStack() && s.getWeaponSpecIfWeapon().getTags().contains("Gamma_System")) {
                        Global.getSector().getPlayerFleet().getCargo().removeStack(s);
                    }
                }
            }
        }
        // Ships without a shield skip the shield recolour. The vent colours are set on every ship.
        if (ship.getShield() != null) {
            ship.getShield().setInnerColor(new Color(204, 255, 191, 175));
            ship.getShield().setRingColor(new Color(171, 234, 46, 225));
        }
        ship.setVentFringeColor(new Color(13, 35, 7, 175));
        ship.setVentCoreColor(new Color(52, 201, 72, 225));
        // Decorative mounts are taken out of the weapon groups, so only real weapons stay grouped.
        List<WeaponAPI> Weapons = ship.getAllWeapons();
        for (WeaponAPI W : Weapons) {
            if (W.getType().equals(WeaponAPI.WeaponType.DECORATIVE)) {
                ship.removeWeaponFromGroups(W);
            }
        }
    }
    /**
     * A percentage. It feeds both the damage modifier and the tooltip value, so changing it
     * changes both.
     */
    private float Gamma_Empire_Core_HighExplosiveTakenPercent = 50f;
    /**
     * Factor applied to the explosion_radius_mult dynamic stat.
     */
    public static final float RADIUS_MULT = 0.5F;
    public boolean affectsOPCosts() {
        return true;
    }
    /**
     * Called every combat frame and does nothing while the engine is paused.
     */
    public void advanceInCombat(ShipAPI ship, float amount) {
        if (Global.getCombatEngine().isPaused())
            return;
        if (ship == null)
            return;
        // The tag and collision class are set again on every unpaused frame, so changes made
        // elsewhere are replaced on the next frame.
        ship.getVariant().addTag("in_Combat");
        // Station modules keep their own collision class.
        if (!ship.isStationModule())
            ship.setCollisionClass(CollisionClass.FIGHTER);
    }
    /**
     * Index 0 shows the damage-taken percent cast to int, which gives "50%". Other indices return
     * null.
     */
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        if (index == 0)
            return (int)this.Gamma_Empire_Core_HighExplosiveTakenPercent + "%";
        return null;
    }
    public static final Color Gamma_Empire_Word_Color = new Color(98, 159, 82, 255);
    public static final Color Gamma_Empire_Bad_Word_Color = new Color(76, 105, 253, 255);
    public static final Color Gamma_Empire_Interesting_Word_Color =new Color(255, 233, 147, 255);
    public static final Color Gamma_Empire_Draw_Color =  new Color(197, 24, 24, 255);
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        float pad =10f, padS = 2f;
        tooltip.addSectionHeading("\u662d",Alignment.MID, pad);
        tooltip.addPara("\u55df\u4e4e\uff01\u4f3d\u9a6c\u5175\u950b\u6240\u6307\uff0c\u5176\u65d7\u968f\u4e3a\u7384\u9752\uff1b",Gamma_Empire_Word_Color, padS);
        tooltip.addPara("\u4f3d\u671d\u6240\u671b\u4e4b\u5904\uff0c\u4e07\u90a6\u81e3\u670d\u3002",Gamma_Empire_Word_Color, padS);
        tooltip.addPara("\u867d\u65e0\u8eab\u5f62\u4e4b\u5229\uff0c\u7136\u6b66\u5fb7\u662d\u662d\uff0c\u81ea\u53ef\u6321\u767e\u4e07\u5e08\u3002",Gamma_Empire_Word_Color, padS);
        tooltip.addPara("\u82e5\u95ee\u738b\u671d\u519b\u5a01\u4f55\u4ee5\u81f3\u6b64\uff1f\u76d6\u9510\u5352\u6548\u6b7b\uff0c\u795e\u673a\u5929\u6388\uff0c\u66f4\u517c\u7687\u8206\u661f\u8fb0\u540c\u8f89\uff0c\u65b9\u6210\u4e0d\u4e16\u4e4b\u9738\u4e1a\u77e3\uff01",Gamma_Empire_Word_Color, padS);
        tooltip.addPara("\u53e4\u6765\u5929\u54c9\u65f6\u5982\u6c34\uff0c\u6d6a\u81f3\u6211\u7b49\u65a9\u4e2d\u6d41\u3002",Gamma_Empire_Word_Color, padS);
        tooltip.addSectionHeading("\u65e8",Alignment.MID, pad);
        tooltip.addPara("\u6b64\u4ef6\u4e43 \u4f3d\u671d \u4e4b\u672c\u4e5f\u3002", Gamma_Empire_Word_Color, padS);
        tooltip.addPara("\u4f3d\u671d\u5c06\u58eb\uff0c\u66f4\u5176\u5175\u7532\uff0c\u7136\u3002", Gamma_Empire_Word_Color, padS);
        // The hint paragraph highlights the text "LAlt".
        tooltip.addPara(I18nUtil.G_txt_Empire("Gamma_Empire_PressAltToOpenMoreDesc"), pad/2,Gamma_Empire_Word_Color, "LAlt");
        // The table is added only if left Alt is down at the moment the tooltip is built.
        if(Keyboard.isKeyDown(Keyboard.KEY_LMENU)){
            Color bg = new Color(175, 140, 75, 200), b = new Color(255,249,225, 225), c = new Color(225, 218, 175, 225);
            // The first column is 42 wide and the other five share the rest evenly, truncated. For
            // example, a width of 400 gives (400 - 42) / 5 = 71.6, which becomes 71.
            float col1 = 12*3.5f, col2 = (int)((width - col1 )/5);
            // One label column and five data columns. Every addRow below passes six colour and
            // text pairs to match them.
            tooltip.beginTable(c, bg, b, 20f, true, true, "\u540d\uff1a",col1, "\u9510\u58eb", col2, "\u523a\u5ba2", col2, "\u5f13\u624b", col2, "\u795e\u673a", col2, "\u9526\u8863",col2);
            tooltip.addRow(Gamma_Empire_Word_Color,"\u5217\uff1a",Gamma_Empire_Word_Color,"\u6c49\u5200", Gamma_Empire_Word_Color, "\u5315\u9996",Gamma_Empire_Word_Color, "\u5f13",Gamma_Empire_Word_Color, "\u706b\u94f3",Gamma_Empire_Word_Color, "\u7ee3\u6625\u5200");
            tooltip.addRow(Gamma_Empire_Word_Color, "\u7834\uff1a",Gamma_Empire_Word_Color, "\u94ba",Gamma_Empire_Word_Color, "\u5173\u5200",Gamma_Empire_Word_Color, "=",Gamma_Empire_Word_Color, "\u795e\u673a\u7bad",Gamma_Empire_Word_Color, "=");
            tooltip.addRow(Gamma_Empire_Word_Color, "\u7a81\uff1a", Gamma_Empire_Word_Color,"\u82b1\u67aa",Gamma_Empire_Word_Color, "\u77ed\u5200",Gamma_Empire_Word_Color, "=",Gamma_Empire_Word_Color, "\u9e1f\u94f3",Gamma_Empire_Word_Color, "=" );
            tooltip.addRow(Gamma_Empire_Word_Color, "\u957f\uff1a",Gamma_Empire_Word_Color, "\u94cd",Gamma_Empire_Word_Color,  "\u5251", Gamma_Empire_Word_Color, "\u52b2\u5f29", Gamma_Empire_Word_Color, "\u9739\u96f3\u70ae", Gamma_Empire_Word_Color, "\u957f\u5200");
            tooltip.addRow(Gamma_Empire_Word_Color,"\u8f7b\uff1a", Gamma_Empire_Word_Color, "\u68cd",Gamma_Empire_Word_Color,"\u950f",Gamma_Empire_Word_Color, "=",Gamma_Empire_Word_Color,"=", Gamma_Empire_Word_Color,"\u6c34\u706b\u68cd");
            tooltip.addRow(Gamma_Empire_Word_Color,"\u5947\uff1a", Gamma_Empire_Word_Color,"\u621f", Gamma_Empire_Word_Color,"\u9e33\u9e2f\u94ba",Gamma_Empire_Word_Color,"=", Gamma_Empire_Word_Color,"\u8fc5\u96f7\u94f3",Gamma_Empire_Word_Color, "\u65cb\u673a\u7ffc\u864e");
            tooltip.addTable("=————=",0f, padS/2);
        }
    }
    /**
     * Plain membership test on the variant's hullmod list. The ship's variant must not be null.
     */
    public boolean shipGetHM(ShipAPI ship, String Hullmod) {
        return ship.getVariant().getHullMods().contains(Hullmod);
    }
    /**
     * A new Color is built on each call. The value matches Gamma_Empire_Gong's border colour.
     */
    public Color getBorderColor() {
        return new Color(22,79,9,255);
    }
    public Color getNameColor() {
        return new Color(135,197,112,255);
    }
}
