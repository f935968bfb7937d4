/*
 * Sets up infantry-style ships from their hull mods. After a ship is created, it fills the main
 * weapon, front and back decoration, and decoration-weapon slots of the variant with items chosen
 * through maps that link a hull-mod id to a picker. It also keeps a per-frame cache of certain
 * combat weapons. Finally, it decides whether a category hull mod may be installed and gives the
 * matching reason text. The maps are built once in the static block. The slot flags and cached
 * weapons are static fields shared by every ship, and each call overwrites them. AIcore_isApToShip
 * and AIcore_getUnapReason apply the same checks in the same order.
 */
package data.utils.iirt_omega;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipEngineControllerAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import data.scripts.world.systems.Gamma_SkinHullmod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IIRT_AI_Core_Base {
    /**
     * Each key is a hull-mod id and each value is a picker. Every picker built below holds a
     * single id, so pick() always returns that id.
     */
    public static final Map<String, WeightedRandomPicker<String>> MAIN_WEAPON = new HashMap<>();
    public static final Map<String, WeightedRandomPicker<String>> TOP_DEC;
    public static final int TOP_DEC_Num = 90;
    public static final int BACK_DEC_Num = 1;
    public static final Map<String, WeightedRandomPicker<String>> BACK_DEC;

    /**
     * Static, so it holds the engine controller of whichever ship last ran AiCore_advanceInCombat.
     */
    private static ShipEngineControllerAPI engines;

    public static final String MainBodyID = "Gamma_Body";
    public static final String EyeID = "Gamma_Eye";


    public static final String FirstWeaponID = "WS0001";
    public static final String DecWeaponID = "Wp_Dec";
    public static final String Dec_F = "Front_Dec";
    public static final String Dec_B = "Back_Dec";

    /**
     * Slot-presence flags for the ship being set up; they are shared by all ships and rewritten at
     * the start of AICore_aEafterShipCreation.
     */
    static boolean having_DecWeaponSlot;
    static boolean having_DecFrontSlot;
    static boolean having_DecBackSlot;
    static boolean having_FirstWeaponSlot;

    /**
     * The cached weapons below are set only when a matching slot is found and are never cleared,
     * so they keep the last values found across ships.
     */
    private static WeaponAPI Core_Body;

    static WeaponAPI Core_Eye;

    static WeaponAPI Core_DecWeapon;

    /**
     * Sprite height and width of the weapon in the MainBodyID slot, read on every advance call.
     */
    static float Core_BodyHeight;
    static float Core_BodyWidth;

    static float Core_DecWeaponHeight;
    static float Core_DecWeaponWidth;

    static WeaponAPI Core_WeaponForLook;

    static {
        // 主武器

        WeightedRandomPicker<String> picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_AR");
        MAIN_WEAPON.put("Gamma_Soldier_AR", picker);


        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_RF");
        MAIN_WEAPON.put("Gamma_Soldier_RF", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_SG");
        MAIN_WEAPON.put("Gamma_Soldier_SG", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_SMG");
        MAIN_WEAPON.put("Gamma_Soldier_SMG", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_LMG");
        MAIN_WEAPON.put("Gamma_Soldier_LMG", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_HMG");
        MAIN_WEAPON.put("Gamma_Soldier_HMG", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_AT_HE");
        MAIN_WEAPON.put("Gamma_Soldier_AT_HE", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Pirate_cherryBomb");
        MAIN_WEAPON.put("Gamma_Pirate_cherryBomb", picker);
        // The same picker object is stored under three keys, so a ship with IIRT_Gamma_Soldier or
        // IIRT_Gamma_Soldier_Dec also gets Gamma_Pirate_cherryBomb.
        MAIN_WEAPON.put("IIRT_Gamma_Soldier", picker);
        MAIN_WEAPON.put("IIRT_Gamma_Soldier_Dec", picker);


        picker = new WeightedRandomPicker<>();
        picker.add("Alpha_Soldier_LaserR");
        MAIN_WEAPON.put("Alpha_Soldier_LaserR", picker);
        picker = new WeightedRandomPicker<>();
        picker.add("Alpha_Soldier_Microwave");
        MAIN_WEAPON.put("Alpha_Soldier_Microwave", picker);

        // 头
        TOP_DEC = new HashMap<>();

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_Veteran");
        TOP_DEC.put("Gamma_Soldier_Veteran", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_Helmet");
        TOP_DEC.put("Gamma_Soldier_Helmet", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_SOF");
        TOP_DEC.put("Gamma_Soldier_SOF", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_Field");
        TOP_DEC.put("Gamma_Soldier_Field", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_Beret");
        TOP_DEC.put("Gamma_Soldier_Beret", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Pirate_Boss");
        TOP_DEC.put("Gamma_Pirate_Boss", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Pirate");
        TOP_DEC.put("Gamma_Pirate", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_ALG_Soldier_Hat");
        TOP_DEC.put("Gamma_ALG_Soldier_Hat", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_ALG_Soldier_Helment");
        TOP_DEC.put("Gamma_ALG_Soldier_Helment", picker);


        // 后背
        BACK_DEC = new HashMap<>();

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_ShieldPack");
        BACK_DEC.put("Gamma_Soldier_ShieldPack", picker);

        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_Radio");
        BACK_DEC.put("Gamma_Soldier_Radio", picker);


        picker = new WeightedRandomPicker<>();
        picker.add("Gamma_Soldier_BackPack");
        BACK_DEC.put("Gamma_Soldier_BackPack", picker);


        having_DecWeaponSlot = false;
        having_DecFrontSlot = false;
        having_DecBackSlot = false;
        having_FirstWeaponSlot = false;

    }

    /**
     * Scans the hull spec's slot ids to set the flags, then handles each slot present in a fixed
     * order: main weapon, front decoration (with the decoration weapon), back decoration, then the
     * decoration weapon again. For each slot it clears it and installs the item of the
     * highest-priority matching hull mod, then removes Gamma_System weapons from player cargo and
     * rebuilds the weapon groups.
     */
    public static void AICore_aEafterShipCreation(ShipAPI ship, String id) {
        // Get the list of all weapon slots on the ship
        List<WeaponSlotAPI> slots = ship.getHullSpec().getAllWeaponSlotsCopy();

        // The slot flags describe only the current ship
        having_DecWeaponSlot = false;
        having_DecFrontSlot = false;
        having_DecBackSlot = false;
        having_FirstWeaponSlot = false;

        // Iterate through all the weapon slots to check for the ones we need
        for (WeaponSlotAPI slot : slots) {
            // Slot ids that match none of the four constants leave every flag unchanged.
            switch (slot.getId()) {
                case Dec_F -> having_DecFrontSlot = true;
                case Dec_B -> having_DecBackSlot = true;
                case FirstWeaponID -> having_FirstWeaponSlot = true;
                case DecWeaponID -> having_DecWeaponSlot = true;
                default -> {
                }
            }
        }
        if (having_FirstWeaponSlot) {
            //给武器槽填充武器
            String selected = null;
            // The slot is cleared before the module check, so a station module, or a ship with no
            // matching hull mod, ends with this slot empty.
            ship.getVariant().clearSlot(FirstWeaponID);
            // bestPriority starts at -1 so that any matching mod, even one with the default
            // priority 0, is selected. Because the comparison is >=, a tie goes to the mod seen
            // later in HashMap iteration order, and that order is not defined.
            double bestPriority = -1;
            if (!ship.isStationModule()) {//模块不填充主武器
                for (String hullModId : MAIN_WEAPON.keySet()) {
                    if (ship.getVariant().hasHullMod(hullModId)) {
                        double priority = 0;
                        // A priority from Gamma_SkinHullmod.priorityMap replaces the default of 0
                        // for that hull mod.
                        if (Gamma_SkinHullmod.priorityMap.containsKey(hullModId)) {
                            priority = Gamma_SkinHullmod.priorityMap.get(hullModId).doubleValue();
                        }
                        if (priority >= bestPriority) {
                            bestPriority = priority;
                            selected = MAIN_WEAPON.get(hullModId).pick();
                        }
                    }
                }

                // Logs the chosen id, which is null when no hull mod matched.
                Global.getLogger(IIRT_AI_Core_Base.class).info("addGun " + selected);
                if (selected != null) {
                    ship.getVariant().addWeapon(FirstWeaponID, selected);
                }
            }
        }

        if (having_DecFrontSlot) {
            ship.getVariant().clearSlot(Dec_F);
            double bestPriority = -1;
            String selected = null;

            //老兵海盗换成海盗头目
            if (
                    ship.getHullSpec().getBaseHullId().equals("IIRT_Gamma_Soldier")
                            && ship.getVariant().hasHullMod("Gamma_Pirate")
                            && ship.getVariant().hasHullMod("Gamma_Soldier_Veteran")
            ) {
                // This swap runs before the hat loop, so the loop sees Gamma_Pirate_Boss in place
                // of Gamma_Pirate. Gamma_Soldier_Veteran is not removed.
                ship.getVariant().addMod("Gamma_Pirate_Boss");
                ship.getVariant().removeMod("Gamma_Pirate");
            }
            for (String hullModId : TOP_DEC.keySet()) {
                if (ship.getVariant().hasHullMod(hullModId)) {
                    double priority = 0;
                    // Built-in priorities apply first and priorityMap may override them. For
                    // example, with Veteran (0.5) and Pirate_Boss (1) and no entries in the map,
                    // the Pirate_Boss hat wins. Helmet (0) against Gamma_Pirate (0.8) gives the
                    // Gamma_Pirate hat.
                    if ("Gamma_Soldier_Veteran".equals(hullModId)) {
                        priority = 0.5;
                    } else if ("Gamma_Pirate".equals(hullModId)) {
                        priority = 0.8;
                    } else if ("Gamma_Pirate_Boss".equals(hullModId)) {
                        priority = 1;
                    }

                    if (Gamma_SkinHullmod.priorityMap.containsKey(hullModId)) {
                        priority = Gamma_SkinHullmod.priorityMap.get(hullModId).doubleValue();
                    }
                    if (priority >= bestPriority) {
                        bestPriority = priority;
                        selected = TOP_DEC.get(hullModId).pick();
                    }

                }
            }

            Global.getLogger(IIRT_AI_Core_Base.class).info("AddHat " + selected);

            if (selected != null) {
                ship.getVariant().addWeapon(Dec_F, selected);
            }

            // On ships that have both the front slot and the decoration-weapon slot, the block at
            // 460 runs afterwards and clears this slot again. The installed item therefore ends up
            // as Gamma_Soldier_Engineer_Hammer.
            if (having_DecWeaponSlot) {
                ship.getVariant().clearSlot(DecWeaponID);
                if (ship.getVariant().hasHullMod("Gamma_Soldier_Engineer")) {
                    ship.getVariant().addWeapon(DecWeaponID, "Gamma_Soldier_Engineer");
                }
            }

        }

        if (having_DecBackSlot) {
            //给其它装饰槽填充武器
            ship.getVariant().clearSlot(Dec_B);
            double bestPriority = -1;
            String selected = null;
            // Uses the same selection rule as the main weapon: default priority 0, overridden by
            // priorityMap, with later ties winning.
            for (String hullModId : BACK_DEC.keySet()) {
                if (ship.getVariant().hasHullMod(hullModId)) {
                    double priority = 0;
                    if (Gamma_SkinHullmod.priorityMap.containsKey(hullModId)) {
                        priority = Gamma_SkinHullmod.priorityMap.get(hullModId).doubleValue();
                    }
                    if (priority >= bestPriority) {
                        bestPriority = priority;
                        selected = BACK_DEC.get(hullModId).pick();
                    }

                }
            }
            if (selected != null) {
                ship.getVariant().addWeapon(Dec_B, selected);
            }
        }

        if (having_DecWeaponSlot) {
            //给武器槽填充武器
            ship.getVariant().clearSlot(DecWeaponID);
            if (ship.getVariant().hasHullMod("Gamma_Soldier_Engineer")) {
                ship.getVariant().addWeapon(DecWeaponID, "Gamma_Soldier_Engineer_Hammer");
            }
        }

        //从玩家舰队货舱移除带Gamma_System标签的武器
        if (
                ship.getOriginalOwner() < 0
                        && Global.getSector() != null
                        && Global.getSector().getPlayerFleet() != null
                        && Global.getSector().getPlayerFleet().getCargo() != null
                        && Global.getSector().getPlayerFleet().getCargo().getStacksCopy() != null
                        && !Global.getSector().getPlayerFleet().getCargo().getStacksCopy().isEmpty()
        ) {
            // The loop walks the list returned by getStacksCopy, while removeStack acts on the
            // cargo itself.
            for (CargoStackAPI s : Global.getSector().getPlayerFleet().getCargo().getStacksCopy()
                    ) {
                if (
                        s.isWeaponStack()
                                && s.getWeaponSpecIfWeapon().getTags().contains("Gamma_System")
                ) {
                    Global.getSector().getPlayerFleet().getCargo().removeStack(s);
                }
            }
        }

        // Called after every slot change above, so the weapon groups reflect the final loadout.
        ship.getVariant().autoGenerateWeaponGroups();

    }


    /**
     * The tag and collision class are applied before the pause check, so they are set even while
     * combat is paused. The weapon scan below runs only on unpaused frames and refreshes the
     * static cache from this ship.
     */
    public static void AiCore_advanceInCombat(ShipAPI ship, float amount) {
        //给标记
        ship.getVariant().addTag("in_Combat");

        if (!ship.isStationModule()) {
            ship.setCollisionClass(CollisionClass.FIGHTER);
        }

        // 如果时间被停止了就不执行
        if (Global.getCombatEngine().isPaused()) {
            return;
        }

        if (ship == null) {
            return;
        }

        engines = ship.getEngineController();

        List<WeaponAPI> weapons = ship.getAllWeapons();
        // Each weapon is matched by its slot id; the body's sprite size is read fresh on each
        // pass.
        for (WeaponAPI w : weapons) {
            switch (w.getSlot().getId()) {
                case MainBodyID -> {
                    Core_Body = w;
                    Core_BodyHeight = w.getSprite().getHeight();
                    Core_BodyWidth = w.getSprite().getWidth();
                }
                case EyeID -> Core_Eye = w;
                case FirstWeaponID -> {
                    Core_WeaponForLook = w;
                }
                default -> {
                }
            }
        }
        if (
                Core_Body == null
                        || Core_Eye == null
        ) {
            return;
        }

    }

    /**
     * When no label is given, it picks one from the first core hull mod found, checking
     * Gamma_Core, then Alpha_Soldier, then Gamma_Boundor. It then returns the text of the first
     * rule that rejects the ship.
     */
    public static String AIcore_getUnapReason(
            ShipAPI ship,
            String whatCoreIsThis,
            int maxNumInCategory,
            Map<String, WeightedRandomPicker<String>> category
    ) {
        if (whatCoreIsThis == null) {
            whatCoreIsThis = "核心";
            if (ship.getVariant().hasHullMod("Gamma_Core")) {
                whatCoreIsThis = "伽马";
            } else if (ship.getVariant().hasHullMod("Alpha_Soldier")) {
                whatCoreIsThis = "阿尔法";
            } else if (ship.getVariant().hasHullMod("Gamma_Boundor")) {
                whatCoreIsThis = "赤梦队";
            }
        }

        if (
                !ship.getVariant().hasHullMod("Gamma_Core")
                        && !ship.getVariant().hasHullMod("Alpha_Soldier")
                        && !ship.getVariant().hasHullMod("Gamma_Boundor")
        ) {
            return "只能安装在核心步兵上";
        }

        //赤梦队不能换主武器
        if (
                ship.getVariant().hasHullMod("Gamma_Boundor")
                        && category == MAIN_WEAPON
        ) {
            return "赤梦队和彼此的武器绑定";
        }

        //王朝兵不能换主武器
        if (
                ship.getVariant().hasHullMod("Gamma_Empire_Soldier")
                        && category == MAIN_WEAPON
        ) {
            return "王朝兵不知道怎么使用这些新东西";
        }

        // Counts the category hull mods already on the variant and stops once the count exceeds
        // maxNumInCategory. With a limit of 1, a second match returns the capacity message. If no
        // rule fires, the final fallback text is returned.
        int i = 0;
        for (String hullModId : category.keySet()) {
            if (ship.getVariant().hasHullMod(hullModId)) {
                i++;
                if (i > maxNumInCategory) {
                    return whatCoreIsThis + "脑子装不下辽";
                }
            }
        }
        return "未知的其他原因导致不能安装，通常不可能发生，文本用来占位，也可以直接改成null";
    }

    /**
     * Returns true only when none of the same three rejections apply and the category count stays
     * within maxNumInCategory.
     */
    public static boolean AIcore_isApToShip(
            ShipAPI ship,
            int maxNumInCategory,
            HullModSpecAPI spec,
            Map<String, WeightedRandomPicker<String>> category
    ) {

        if (
                !ship.getVariant().hasHullMod("Gamma_Core")
                        && !ship.getVariant().hasHullMod("Alpha_Soldier")
                        && !ship.getVariant().hasHullMod("Gamma_Boundor")
        ) {
            return false;
        }

        //赤梦队不能换主武器
        if (
                ship.getVariant().hasHullMod("Gamma_Boundor")
                        && category == MAIN_WEAPON
        ) {
            return false;
        }

        //王朝兵不能换主武器
        if (
                ship.getVariant().hasHullMod("Gamma_Empire_Soldier")
                        && category == MAIN_WEAPON
        ) {
            return false;
        }

        // The count must exceed the limit to refuse; with maxNumInCategory 1, one installed
        // category mod still gives true, and two give false.
        int i = 0;
        for (String hullModId : category.keySet()) {
            if (ship.getVariant().hasHullMod(hullModId)) {
                i++;
                if (i > maxNumInCategory) {
                    return false;
                }
            }
        }
        return true;
    }
}
