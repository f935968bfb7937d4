/*
 * Each frame, while the ship's variant carries the in_Combat tag and combat is not paused, it
 * finds the ship's body, eye, decoration, light, hat and weapon-overlay weapons by slot id and
 * stores them in fields. If no weapon fills the Body slot, it clears that slot and installs the
 * body weapon that Base_Body maps from the hull id. Once both body and eye are known, it holds
 * those parts at angle 90 and turns the attach and light overlays to match the WS0001 weapon's
 * angle.
 */
package data.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipEngineControllerAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields persist between frames, so a part found once stays stored even if a later scan does not
 * match it.
 */
public class Gamma_Soldier_Engine implements EveryFrameWeaponEffectPlugin {
    private final Map<Integer, String> LEFT_CORE_WEAPON = new HashMap<>();
    {
        LEFT_CORE_WEAPON.put(0, "SGB_Austenite_Weapon_Rocket_L");
        LEFT_CORE_WEAPON.put(1, "SGB_Austenite_Weapon_Gun_L");
        LEFT_CORE_WEAPON.put(2, "SGB_Austenite_Weapon_Blast_L");
    }//左核心武器
    /**
     * Maps a hull id to the weapon id installed in an empty Body slot; a hull id that is not
     * listed yields null from get.
     */
    public static final Map<String,String> Base_Body=new HashMap<>();
    static {
        Base_Body.put("Gamma_ALG_Ranger","Gamma_ALG_Common");
        Base_Body.put("Gamma_ALG_Soldat","Gamma_ALG_Soldat");
    }
    private ShipAPI ship;
    private ShipSystemAPI system;
    private ShipEngineControllerAPI engines;
    /**
     * Slot ids matched in advance's switch; because these are final fields set to constants, they
     * can serve as case labels.
     */
    public final String
            MainBodyID = "Gamma_Body",
            EyeID = "Gamma_Eye",
            Eye_BACK_ID = "Gamma_Eye_Back",
            Dec_F = "Front_Dec",
            Dec_B = "Back_Dec",
            LIGHT_ID = "Gamma_Light",
            Boundor_F ="Boundor_Hat",
            Empire_F ="Gamma_Empire_Hat",
            WeaponAmmoID="Ammo",
            FirstWeaponID="WS0001",
            WeaponAttachID="WA",
            WeaponAddLightID="WAL";

    private WeaponAPI Body;
    WeaponAPI Eye;
    WeaponAPI Eye_BACK;
    WeaponAPI Front_Dec;
    WeaponAPI Back_Dec;
    WeaponAPI LIGHT;
    WeaponAPI Boundor_Hat;
    WeaponAPI Empire_Hat;
    WeaponAPI WeaponAmmo;
    WeaponAPI WeaponForLook;//Base
    WeaponAPI WeaponAttach;
    WeaponAPI WeaponAddLight;

    float BodyHeight, BodyWidth;

    private boolean dead = false;

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        ship=weapon.getShip();//陆军部队基础脚本

        // The tag check comes before the pause check, so an untagged ship gets no work at all.
        if (!ship.getVariant().getTags().contains("in_Combat")){//本机自带标签
            return;
        }
        if (Global.getCombatEngine().isPaused()) return;
        if (ship == null) return;


        engines = ship.getEngineController();

        // Scanned every frame; each matching slot id assigns its field, and a later match
        // overwrites an earlier one.
        List<WeaponAPI> weapons = ship.getAllWeapons();
        for (WeaponAPI w : weapons) {
            switch (w.getSlot().getId()){

                case MainBodyID:
                    Body=w;
                    BodyHeight=w.getSprite().getHeight();
                    BodyWidth=w.getSprite().getWidth();
                    break;


                case EyeID:
                    Eye=w;
                    break;
                case Eye_BACK_ID:
                    Eye_BACK=w;
                    break;
                case LIGHT_ID:
                    LIGHT=w;
                    break;
                case FirstWeaponID:
                    WeaponForLook=w;
                    break;
                case WeaponAttachID:
                    WeaponAttach=w;
                    break;
                case WeaponAddLightID:
                    WeaponAddLight=w;
                    break;
                case Dec_F:
                    Front_Dec=w;
                    break;
                case Dec_B:
                    Back_Dec=w;
                    break;
                case Boundor_F:
                    Boundor_Hat=w;
                    break;
                case Empire_F:
                    Empire_Hat=w;
                    break;


            }
        }
        //装备
        if (Body==null) {
            // Installs the body weapon for this hull, then rescans the list fetched before the
            // change for a Body slot weapon.
            ship.getVariant().clearSlot(MainBodyID);
            ship.getVariant().addWeapon(MainBodyID, Base_Body.get(ship.getVariant().getHullSpec().getHullId()));
            for (WeaponAPI w : weapons){
                if (w.getSlot().getId().equals(MainBodyID)){
                    Body=w;
                    BodyHeight=w.getSprite().getHeight();
                    BodyWidth=w.getSprite().getWidth();
                }
            }
        }

        // Without both body and eye, nothing is posed this frame.
        if (Body==null||Eye==null)return;

        if (!dead) {

                // Angle 90 is set every frame, holding these parts at one fixed angle whatever the
                // ship's facing.
                if (Body!=null) Body.setCurrAngle(90);
                if (Eye!=null) Eye.setCurrAngle(90);
                if (Back_Dec!=null) Back_Dec.setCurrAngle(90);
                if (Front_Dec!=null) Front_Dec.setCurrAngle(90);
                if (LIGHT!=null) LIGHT.setCurrAngle(90);
                if (Eye_BACK!=null) Eye_BACK.setCurrAngle(90);
                // The WS0001 weapon's under-sprite is turned only when the Gamma_Soldier_HMG hull
                // mod is installed.
                if (WeaponForLook!=null&&ship.getVariant().hasHullMod("Gamma_Soldier_HMG")) {
                    if (WeaponForLook.getUnderSpriteAPI()!=null) WeaponForLook.getUnderSpriteAPI().setAngle(90);
                }
                // The attach and light overlays copy the WS0001 weapon's current angle, so they
                // turn with it.
                if (WeaponAttach!=null) WeaponAttach.setCurrAngle(WeaponForLook.getCurrAngle());
                if (WeaponAddLight!=null) WeaponAddLight.setCurrAngle(WeaponForLook.getCurrAngle());
                if (Boundor_Hat!=null) Boundor_Hat.setCurrAngle(90);
                if (Empire_Hat!=null) Empire_Hat.setCurrAngle(90);


        }
    }

}
