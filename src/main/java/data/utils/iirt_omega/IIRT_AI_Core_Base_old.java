/*
 * Fills a ship's weapon and decoration slots from the hull mods on its variant after the ship is
 * created. During combat it records the weapons in the body, eye and first-weapon slots. It also
 * counts how many hull mods from a given set a ship already has, so that another mod from that set
 * can be allowed or refused, with a status text. The setup method resets the static slot flags and
 * scans the ship's weapons to set them. It then clears and refills each slot it found in a fixed
 * order: first weapon, front, back, decorative weapon, and finally skin overrides taken from the
 * Gamma_SkinHullmod tables. All slot flags and captured weapons are static, so every ship shares
 * them and they keep the values from the last call.
 */
package data.utils.iirt_omega;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipEngineControllerAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;

import data.scripts.world.systems.Gamma_SkinHullmod;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IIRT_AI_Core_Base_old {

        /**
         * Raw-typed map from hull size to a float, from 10 for fighters and frigates up to 25 for
         * capital ships, filled once when the class loads.
         */
        private static Map mag = new HashMap();
        static{
            mag.put(ShipAPI.HullSize.FIGHTER, 10f);
            mag.put(ShipAPI.HullSize.FRIGATE, 10f);
            mag.put(ShipAPI.HullSize.DESTROYER, 15f);
            mag.put(ShipAPI.HullSize.CRUISER, 20f);
            mag.put(ShipAPI.HullSize.CAPITAL_SHIP, 25f);
        }

        /**
         * Hull mod ids that count as main-weapon choices; setup passes the same ids as weapon ids
         * to the first weapon slot. Both check methods compare their weaponKind argument with this
         * set by reference.
         */
        public static final Set<String> MAIN_WEAPON = new HashSet<>();
        static{
                MAIN_WEAPON.add("Gamma_Soldier_AR"); // IIRT   // IIRT_GAMMA
                MAIN_WEAPON.add("Gamma_Soldier_RF"); // IIRT   // IIRT_GAMMA
                MAIN_WEAPON.add("Gamma_Soldier_SG"); // IIRT  // IIRT_GAMMA
                MAIN_WEAPON.add("Gamma_Soldier_SMG"); // IIRT  // IIRT_GAMMA
                MAIN_WEAPON.add("Gamma_Soldier_LMG"); // IIRT  // IIRT_GAMMA
                MAIN_WEAPON.add("Gamma_Soldier_HMG"); // IIRT  // IIRT_GAMMA
                MAIN_WEAPON.add("Gamma_Soldier_AT_HE"); // IIRT  // IIRT_GAMMA
                MAIN_WEAPON.add("Gamma_Pirate_cherryBomb"); // IIRT  // IIRT_GAMMA
                MAIN_WEAPON.add("Alpha_Soldier_LaserR"); //IIRT ALPHA CORE
                MAIN_WEAPON.add("Alpha_Soldier_Microwave"); //IIRT ALPHA CORE
            }

        /**
         * Hull mod ids for head decorations; the check methods can take this set as weaponKind to
         * count how many are already fitted.
         */
        public static final Set<String> TOP_DEC = new HashSet<>();
        static{
            TOP_DEC.add("Gamma_Soldier_Veteran"); // IIRT  // IIRT_GAMMA
            TOP_DEC.add("Gamma_Soldier_Helmet"); // IIRT  // IIRT_GAMMA
            TOP_DEC.add("Gamma_Soldier_SOF"); // IIRT  // IIRT_GAMMA
            TOP_DEC.add("Gamma_Soldier_Field");// IIRT  // IIRT_GAMMA
            TOP_DEC.add("Gamma_Soldier_Beret");// IIRT  // IIRT_GAMMA
            TOP_DEC.add("Gamma_Pirate_Boss");// IIRT // IIRT_GAMMA
            TOP_DEC.add("Gamma_Pirate");// IIRT  // IIRT_GAMMA
            TOP_DEC.add("Gamma_ALG_Soldier_Hat");// IIRT  // IIRT_GAMMA
            TOP_DEC.add("Gamma_ALG_Soldier_Helment");// IIRT  // IIRT_GAMMA
        }

        /**
         * Kept as a float so it can be passed straight in as numberOfCount, which the check
         * methods compare with a float count.
         */
        public static final float TOP_DEC_Num = 90;

        /**
         * If passed as the limit, a single fitted item from the set already blocks another,
         * because a count of 1 satisfies 1 >= 1.
         */
        public static final float BACK_DEC_Num = 1;

        /**
         * Hull mod ids for back decorations, the same ids that setup places in the back slot.
         */
        public static final Set<String> BACK_DEC = new HashSet<>();
        static{
            BACK_DEC.add("Gamma_Soldier_ShieldPack"); //IIRT_GAMMA
            BACK_DEC.add("Gamma_Soldier_Radio");//IIRT_GAMMA
            BACK_DEC.add("Gamma_Soldier_BackPack");//IIRT_GAMMA
        }

        /**
         * Static, so each combat frame overwrites it with the controller of whichever ship was
         * processed last.
         */
        private static ShipEngineControllerAPI engines;
        private boolean isVenting = false;
        private boolean runOnce = false;
        private boolean dead = false;


            /**
             * Slot ids are matched against each weapon's slot id; they must be compile-time
             * constants because they serve as switch case labels.
             */
            public static final String MainBodyID = "Gamma_Body";
            public static final String EyeID = "Gamma_Eye";

            public final String CryEyeID = "Gamma_Cry";
            public static final String FirstWeaponID = "WS0001";
            public static final String DecWeaponID = "Wp_Dec";
            public static final String Dec_F = "Front_Dec";
            public static final String Dec_B = "Back_Dec";


            /**
             * These flags are set to true when a matching slot is found, and reset for each ship.
             */
            static boolean having_DecWeaponSlot = false;
            static boolean having_DecFrontSlot = false;
            static boolean having_DecBackSlot = false;
            static boolean having_FirstWeaponSlot = false;


            /**
             * Set by AiCore_advanceInCombat and never reset to null, so a ship without one of
             * these slots leaves in place the weapon from an earlier ship.
             */
            private static WeaponAPI Core_Body;

            static WeaponAPI Core_Eye;

            /**
             * Set during setup from the decorative weapon slot, along with the sprite size of that
             * weapon.
             */
            static WeaponAPI Core_DecWeapon;

            /**
             * Sprite size of the body weapon, recorded each time the body slot is seen in combat.
             */
            static float Core_BodyHeight;
            static float Core_BodyWidth;

            static float Core_DecWeaponHeight;
            static float Core_DecWeaponWidth;

            static WeaponAPI Core_WeaponForLook;


            /**
             * Rebuilds the ship's slot contents from its hull mods; id is not read. The scan must
             * finish before any slot is filled, because each fill block depends on its flag. The
             * skin loop runs after the front and back fills so that a skin replaces whatever those
             * fills placed.
             */
            public static void AICore_aEafterShipCreation(final ShipAPI ship, final String id) {
                final ShipAPI s = ship;
                // The flags are reset so that a slot found on an earlier ship is not assumed for
                // this one.
                having_DecWeaponSlot = false;
                having_DecFrontSlot = false;
                having_DecBackSlot = false;
                having_FirstWeaponSlot = false;


                List<WeaponAPI> weapons = ship.getAllWeapons();
                for (WeaponAPI w : weapons) {
                    switch (w.getSlot().getId()) {

                        case Dec_F:
                            having_DecFrontSlot = true;
                            break;
                        case Dec_B:
                            having_DecBackSlot = true;
                            break;

                        case FirstWeaponID:
                            having_FirstWeaponSlot = true;
                            break;

                        case DecWeaponID:
                            having_DecWeaponSlot = true;
                            // Keeps the weapon from the last decorative-weapon slot, and its
                            // sprite size, in shared static fields.
                            Core_DecWeapon = w;
                            Core_DecWeaponHeight = w.getSprite().getHeight();
                            Core_DecWeaponWidth = w.getSprite().getWidth();
                            break;

                        default:
                    }
                    // Runs for every decorative weapon, whatever its slot, separately from the
                    // switch, and takes it out of the ship's weapon groups.
                    if ((w.getType().equals(WeaponAPI.WeaponType.DECORATIVE))) {
                        ship.removeWeaponFromGroups(w);
                    }
                }


                // Clearing first means the slot ends up empty when no matching hull mod is
                // present, and always ends up empty on station modules.
                if (having_FirstWeaponSlot == true) {
                    // 子武器消炎
                    s.getVariant().clearSlot(FirstWeaponID);
                    //轻武器

                    if (!s.isStationModule()) {
                        
                        // Each check below runs on its own, in this order, and all of them write
                        // to the same slot; none of them excludes another.
                        if (s.getVariant().hasHullMod("Gamma_Soldier_RF"))                          //散射枪
                            s.getVariant().addWeapon(FirstWeaponID, "Gamma_Soldier_RF");
                        if (s.getVariant().hasHullMod("Gamma_Soldier_AR"))                    //狙击步枪
                            s.getVariant().addWeapon(FirstWeaponID, "Gamma_Soldier_AR");
                        if (s.getVariant().hasHullMod("Alpha_Soldier_LaserR"))                  //激光步枪
                            s.getVariant().addWeapon(FirstWeaponID, "Alpha_Soldier_LaserR");
                        if (s.getVariant().hasHullMod("Gamma_Soldier_SG"))                  //掩杀散弹枪
                            s.getVariant().addWeapon(FirstWeaponID, "Gamma_Soldier_SG");
                        if (s.getVariant().hasHullMod("Alpha_Soldier_Microwave"))    //微波炉
                            s.getVariant().addWeapon(FirstWeaponID, "Alpha_Soldier_Microwave");
                        if (s.getVariant().hasHullMod("Gamma_Soldier_SMG"))           //冲锋枪
                            s.getVariant().addWeapon(FirstWeaponID, "Gamma_Soldier_SMG");
                        if (s.getVariant().hasHullMod("Gamma_Soldier_LMG"))              //轻机枪
                            s.getVariant().addWeapon(FirstWeaponID, "Gamma_Soldier_LMG");
                        if (s.getVariant().hasHullMod("Gamma_Soldier_HMG"))              //重机枪
                            s.getVariant().addWeapon(FirstWeaponID, "Gamma_Soldier_HMG");
                        if (s.getVariant().hasHullMod("Gamma_Soldier_AT_HE"))              //反装甲炮
                            s.getVariant().addWeapon(FirstWeaponID, "Gamma_Soldier_AT_HE");

                        // The bomb is fitted only on the two listed base hulls; other hulls with
                        // this mod keep whatever the earlier checks put in.
                        if (s.getVariant().hasHullMod("Gamma_Pirate_cherryBomb") &&
                            ((ship.getHullSpec().getBaseHullId().equals("IIRT_Gamma_Soldier")) ||
                                (ship.getHullSpec().getBaseHullId().equals("IIRT_Gamma_Soldier_Dec"))))          //DIY炸弹
                            s.getVariant().addWeapon(FirstWeaponID, "Gamma_Pirate_cherryBomb");
                    }
                }

                if (having_DecFrontSlot == true) {
                    // 子武器消炎
                    s.getVariant().clearSlot(Dec_F);

                    // The pirate look needs either pirate mod and one of the two base hulls;
                    // otherwise the soldier hat branch is used instead.
                    if (((ship.getVariant().hasHullMod("Gamma_Pirate")) || (ship.getVariant().hasHullMod("Gamma_Pirate_Boss")))&&
                        ((ship.getHullSpec().getBaseHullId().equals("IIRT_Gamma_Soldier")) || (ship.getHullSpec().getBaseHullId().equals("IIRT_Gamma_Soldier_Dec")))){
                        // Example: IIRT_Gamma_Soldier with Gamma_Pirate and Gamma_Soldier_Veteran
                        // puts Gamma_Pirate_Boss in Dec_F, and the variant's mods change to
                        // Gamma_Pirate_Boss plus the veteran mod, so the variant itself is
                        // changed, not only its slot.
                        if (s.getVariant().hasHullMod("Gamma_Soldier_Veteran")) {
                            //pirate animation
                            s.getVariant().addWeapon(Dec_F, "Gamma_Pirate_Boss");
                            if (s.getVariant().hasHullMod("Gamma_Pirate")) {
                                s.getVariant().addMod("Gamma_Pirate_Boss");
                                s.getVariant().removeMod("Gamma_Pirate");
                            }

                        } else
                            s.getVariant().addWeapon(Dec_F, "Gamma_Pirate");
                        
                    } else {
                        // The veteran hat takes precedence and skips every other hat check;
                        // without it, each hat mod present writes Dec_F in turn.
                        if (s.getVariant().hasHullMod("Gamma_Soldier_Veteran"))         //老兵帽子
                            s.getVariant().addWeapon(Dec_F, "Gamma_Soldier_Veteran");
                        else{
                            if (s.getVariant().hasHullMod("Gamma_ALG_Soldier_Hat"))         //特殊竞技场帽子
                                s.getVariant().addWeapon(Dec_F, "Gamma_ALG_Soldier_Hat");
                            if (s.getVariant().hasHullMod("Gamma_ALG_Soldier_Helment"))         //特殊竞技场帽子
                                s.getVariant().addWeapon(Dec_F, "Gamma_ALG_Soldier_Helment");
                            if (s.getVariant().hasHullMod("Gamma_Soldier_Helmet"))         //头盔
                                s.getVariant().addWeapon(Dec_F, "Gamma_Soldier_Helmet");
                            if (s.getVariant().hasHullMod("Gamma_Soldier_SOF")) {           //SOF帽子
                                s.getVariant().addWeapon(Dec_F, "Gamma_Soldier_SOF");
                            }
                            if (s.getVariant().hasHullMod("Gamma_Soldier_Field"))            //栅格帽子
                                s.getVariant().addWeapon(Dec_F, "Gamma_Soldier_Field");
                            if (s.getVariant().hasHullMod("Gamma_Soldier_Beret"))            //贝雷帽
                                s.getVariant().addWeapon(Dec_F, "Gamma_Soldier_Beret");

                            if (having_DecWeaponSlot && s.getVariant().hasHullMod("Gamma_Soldier_Engineer"))               //机修兵
                                s.getVariant().addWeapon(DecWeaponID, "Gamma_Soldier_Engineer");
                        }
                    }
                }

                // Same pattern as the other slots: the back slot is cleared, then each matching
                // back mod writes to it in this order.
                if (having_DecBackSlot == true) {
                    // 子武器消炎
                    s.getVariant().clearSlot(Dec_B);
                    if (s.getVariant().hasHullMod("Gamma_Soldier_Medic"))            //医务
                        s.getVariant().addWeapon(Dec_B, "Gamma_Soldier_Medic");
                    if (s.getVariant().hasHullMod("Gamma_Soldier_ShieldPack"))            //盾背包
                        s.getVariant().addWeapon(Dec_B, "Gamma_Soldier_ShieldPack");
                    if (s.getVariant().hasHullMod("Gamma_Soldier_Radio"))            //无线电背包
                        s.getVariant().addWeapon(Dec_B, "Gamma_Soldier_Radio");
                    if (s.getVariant().hasHullMod("Gamma_Soldier_BackPack"))            //书包
                        s.getVariant().addWeapon(Dec_B, "Gamma_Soldier_BackPack");
                }

                // An engineer gets the hammer in the decorative weapon slot; the slot is cleared
                // first, so it stays empty without that mod.
                if (having_DecWeaponSlot == true) {
                    // 子武器消炎
                    s.getVariant().clearSlot(DecWeaponID);
                    if (s.getVariant().hasHullMod("Gamma_Soldier_Engineer")) {            //机修兵
                        s.getVariant().addWeapon(DecWeaponID, "Gamma_Soldier_Engineer_Hammer");
                    }
                }


                // For each of the first GaSK_CSV_LONG skin hull mods that is on the variant, its
                // system id is looked up. That id then gives the slot type, the vanilla flag, the
                // mod id and the weapon to place.
                for (int x = 0;x < Gamma_SkinHullmod.GaSK_CSV_LONG; x++){

                    if (ship.getVariant().hasHullMod(Gamma_SkinHullmod.GaSK_hullmodId.get(x))){

                        String GaSK_skinHullMod = Gamma_SkinHullmod.GaSK_hullmodId.get(x);

                        String GaSK_STSTEM_ID = Gamma_SkinHullmod.GaSK_hullmodId_id.get(GaSK_skinHullMod);

                        boolean couldShown = true;

                        // A skin not marked vanilla is shown only when the mod listed for it is
                        // enabled in the mod manager.
                        if (!Gamma_SkinHullmod.GaSK_id_isVanilla.get(GaSK_STSTEM_ID)){
                            couldShown = Global.getSettings().getModManager().isModEnabled(Gamma_SkinHullmod.GaSK_id_modID.get(GaSK_STSTEM_ID));
                        }

                        if (couldShown){

                            // The type text picks the target slot, and other type values are
                            // ignored. When several matching skins share a slot, the later index
                            // wins, because each one clears the slot again.
                            if ("Dec_B".equals(Gamma_SkinHullmod.GaSK_id_type.get(GaSK_STSTEM_ID))){      //背部

                                if (having_DecBackSlot == true) {
                                    s.getVariant().clearSlot(Dec_B);
                                    s.getVariant().addWeapon(Dec_B, Gamma_SkinHullmod.GaSK_id_weaponId.get(GaSK_STSTEM_ID));
                                }
                            }else if("Dec_F".equals(Gamma_SkinHullmod.GaSK_id_type.get(GaSK_STSTEM_ID))){  //头部

                                if (having_DecFrontSlot == true) {
                                    s.getVariant().clearSlot(Dec_F);
                                    s.getVariant().addWeapon(Dec_F, Gamma_SkinHullmod.GaSK_id_weaponId.get(GaSK_STSTEM_ID));
                                }
                            }
                        }

                    }
                }


                // Runs only when the ship's original owner is below zero and a sector and player
                // fleet exist. It removes from the player's cargo every weapon stack whose spec is
                // tagged Gamma_System.
                if (ship.getOriginalOwner() < 0 && Global.getSector() != null && Global.getSector().getPlayerFleet() != null) {
                    if (Global.getSector().getPlayerFleet().getCargo() != null) {
                        if (Global.getSector().getPlayerFleet().getCargo().getStacksCopy() != null && !Global.getSector().getPlayerFleet().getCargo().getStacksCopy().isEmpty()) {
                            for (CargoStackAPI stack : Global.getSector().getPlayerFleet().getCargo().getStacksCopy()) {
                                if (stack.isWeaponStack()) {
                                    if (stack.getWeaponSpecIfWeapon().getTags().contains("Gamma_System")) {
                                        Global.getSector().getPlayerFleet().getCargo().removeStack(stack);
                                    }
                                }
                            }
                        }
                    }
                }


                // Runs last, once every slot holds its final weapon, so the groups are built from
                // the finished loadout.
                ship.getVariant().autoGenerateWeaponGroups();
                
            }
            
			/**
			 * Called each combat frame; amount is not read. The tag and the collision class are
			 * set before the pause check, so both are applied even while the game is paused.
			 */
			public static void AiCore_advanceInCombat(ShipAPI ship , float amount) {

                ship.getVariant().addTag("in_Combat");

                // Ships that are not modules collide as fighters; station modules keep their
                // current collision class.
                if (!ship.isStationModule())ship.setCollisionClass(CollisionClass.FIGHTER);


                if(Global.getCombatEngine().isPaused() || ship == null) {
                    return;
                }


                engines = ship.getEngineController();

                List<WeaponAPI> weapons = ship.getAllWeapons();
                // Scans the slots each frame and stores the body weapon, eye weapon and first-slot
                // weapon into the shared static fields.
                for (WeaponAPI w : weapons) {
                    switch (w.getSlot().getId()) {
                        case MainBodyID:
                            Core_Body = w;
                            Core_BodyHeight = w.getSprite().getHeight();
                            Core_BodyWidth = w.getSprite().getWidth();
                            break;

                        case EyeID:
                            Core_Eye = w;
                            break;

                        case FirstWeaponID:
                            Core_WeaponForLook = w;
                            break;

                    }
                }


                if ((Core_Body != null) && (Core_Eye != null)) {
                    return;
                }


            }


/**
 * Builds a status text for fitting a mod from weaponKind. It fills in a label when none is given
 * and refuses ships without one of the three core mods, unless weaponKind is MAIN_WEAPON. It then
 * counts the fitted mods from weaponKind against numberOfCount; unlike AIcore_isApToShip, it does
 * not exclude the mod being checked.
 */
public static String AIcore_getUnapReason(ShipAPI ship, String whatCoreIsThis, float numberOfCount, Set<String> weaponKind) {

                // Label order when none is given: Gamma_Core, then Alpha_Soldier, then
                // Gamma_Boundor, otherwise a default label.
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


                // The MAIN_WEAPON test is a reference comparison, so only that exact set object
                // skips the core requirement; a different set with the same ids does not.
                if (ship.getVariant().hasHullMod("Gamma_Core") ||
                        ship.getVariant().hasHullMod("Alpha_Soldier") ||
                        ship.getVariant().hasHullMod("Gamma_Boundor") ||
                        (weaponKind == MAIN_WEAPON)) {
                } else {
                    return "只能安装在核心步兵上";
                }


                // Example: BACK_DEC with limit 1 and Gamma_Soldier_Radio already fitted gives i =
                // 1, and 1 >= 1, so the text saying there is no room is returned.
                float i = 0;
                for (String weaponId : ship.getVariant().getHullMods()) {
                    if (weaponId != null) {
                        if (weaponKind.contains(weaponId)) {
                            i = i + 1f;
                        }
                    }
                }
                if (i >= numberOfCount) {  //不能有
                    return whatCoreIsThis + "脑子装不下辽";
                }


                // Reached only when the ship qualifies and the count is still below the limit.
                return whatCoreIsThis + "准备好了";
            }
        
        /**
         * Returns true when the ship has a core mod and the count of fitted mods from weaponKind,
         * leaving out spec's own id, is below numberOfCount. Leaving out spec's id keeps an
         * already fitted mod from counting against itself. A ship whose only core mod is
         * Gamma_Boundor is refused every MAIN_WEAPON mod.
         */
        public static boolean AIcore_isApToShip(ShipAPI ship, float numberOfCount, HullModSpecAPI spec, Set<String> weaponKind) {
            float i = 0;
            for (String weaponId : ship.getVariant().getHullMods()) {
                if (weaponId != null) {
                    // Example: MAIN_WEAPON, limit 1, variant with Gamma_Soldier_AR, spec
                    // Gamma_Soldier_SG: AR counts, so i = 1, and SG is skipped. Since 1 >= 1,
                    // every core check fails and false is returned.
                    if (weaponKind.contains(weaponId) && (!weaponId.equals(spec.getId()))) {
                        i = i + 1f;
                    }
                }
            }


            if (ship.getVariant().hasHullMod("Gamma_Core")) {
                if (!(i >= numberOfCount)) {  //不能有
                    return true;
                }
            }
            if (ship.getVariant().hasHullMod("Alpha_Soldier")) {
                if (!(i >= numberOfCount)) {  //不能有
                    return true;
                }
            }
            if (ship.getVariant().hasHullMod("Gamma_Boundor")) {
                if (!(i >= numberOfCount) && (weaponKind != MAIN_WEAPON)) {
                    return true;
                }
            }

            // Also reached for a ship with none of the three core mods, whatever the count.
            return false;
        }

}
