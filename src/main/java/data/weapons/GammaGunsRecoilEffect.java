/*
 * Adds recoil, refire timing, muzzle effects and reload animations to the weapon ids listed in the
 * static tables. Each shot runs onFire, which kicks the weapon's angle, raises a recoil value,
 * sets a refire timer and spawns flashes and smoke. Each frame advance lowers that recoil, shifts
 * the gun and barrel sprites by it, blocks firing until the timer runs out, and drives reloads.
 * Revolver ids spin while they refill. Magazine ids drop a magazine sprite, hide the weapon in the
 * "Ammo" slot and refill at a fixed rate. The first active frame of advance only does setup.
 */
package data.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import data.scripts.util.MagicRender;
import data.utils.iirt_omega.I18nUtil;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicAnim;

/**
 * One instance serves one weapon: recoil, the refire timer and the reload flags are instance
 * fields that onFire writes and advance reads, while the tuning tables are static and shared by
 * every id.
 */
public class GammaGunsRecoilEffect implements EveryFrameWeaponEffectPlugin, OnFireEffectPlugin {

    // 仅运行一次的标识
    private boolean runOnce;
    /**
     * True when the shaderLib mod is enabled; each ripple distortion call in onFire is gated on
     * it, so without that mod only particles and sprites appear.
     */
    private boolean light;

    /**
     * Set during setup when the weapon id lacks a FIRE_DELAY, RECOIL or RECOIL_MAX entry; after
     * that advance does nothing for this weapon.
     */
    private boolean initFailed = false;
    /**
     * Raised when a weapon with a RELOAD_ROT_SPEED entry runs dry and cleared once its ammo is
     * back at maximum; while it is raised the spin helper turns the gun every frame.
     */
    private boolean GonaRotGun = false;

    private boolean GonaReloadMag = false;//检查是否在进行弹匣更换
    private boolean Drop_MAG = false;//检查是否生成弹匣
    /**
     * Because Drop_MAG is only raised while this is false, a reload that keeps ammo at zero for
     * many frames still spawns a single magazine sprite; it is cleared when the refill ends and on
     * every frame outside a reload.
     */
    private boolean GonaReloadMag_Target = false;//检查本次换弹是否已生成过弹匣
    /**
     * Angle that steps toward the gun's facing by RELOAD_MAG_SPEED degrees per frame outside a
     * reload; it is used to turn the magazine back in line with the gun.
     */
    private float currentRotate = 0f;

    private SpriteAPI barrelSprite;
    /**
     * This and WeaponAddLight are found by the slot ids "WA" and "WAL" in onFire's magazine
     * branch, and after each shot they are turned to the gun's new angle.
     */
    WeaponAPI WeaponAttach;
    WeaponAPI WeaponAddLight;
    private SpriteAPI mainSprite;

    /**
     * These slot ids are final fields with constant values, which lets them serve as case labels
     * in the slot switches.
     */
    public final String WeaponAmmoID = "Ammo";
    public final String WeaponAttachID = "WA";
    public final String WeaponAddLightID = "WAL";

    /**
     * Passed as the particle velocity for the revolver flash, so those particles stay where they
     * spawn instead of moving with the ship.
     */
    private Vector2f ZERO = new Vector2f(0f, 0f);//零向量
    /**
     * Weapon in the ship's "Ammo" slot, drawn as the magazine; a reload turns it away and hides
     * it, and the dropped magazine sprite spawns at its location.
     */
    private WeaponAPI Ammo;

    /**
     * Magazine sprite size from setup; AmmoHeight restores the sprite after a reload has set its
     * height to 0.
     */
    float AmmoHeight;
    float AmmoWidth;

    // 开火延迟
    private static final Map<String, Float> FIRE_DELAY = new HashMap<>();
    // 后坐力
    private static final Map<String, Float> RECOIL = new HashMap<>();
    // 后坐力上限
    private static final Map<String, Float> RECOIL_MAX = new HashMap<>();
    // 后坐力恢复速度
    private static final Map<String, Float> RECOIL_RECOVER = new HashMap<>();
    // 角度后坐力
    public static final Map<String, Float> RECOIL_ANGLE = new HashMap<>();
    // 角度后坐力上限
    private static final Map<String, Float> RECOIL_MAX_ANGLE = new HashMap<>();
    // 角度后坐力恢复速度
    private static final Map<String, Float> RECOIL_ANGLE_RECOVER = new HashMap<>();
    //转镜速度
    private static final Map<String, Float> RELOAD_ROT_SPEED = new HashMap<>();
    //换弹时间
    private static final Map<String, Float> RELOAD_MAG_TIME = new HashMap<>();
    //弹匣跟随旋转速度
    private static final Map<String, Float> RELOAD_MAG_SPEED = new HashMap<>();
    /**
     * Sprite id, in the "fx" settings category, of the magazine dropped at each reload.
     */
    private static final Map<String, String> RELOAD_MAG_PIC_ID = new HashMap<>();
    // 火箭弹烟尾尺寸
    private static final Map<String, Float> ROCKET_SMOKE_SIZE = new HashMap<>();
    // 火箭弹后坐力效果尺寸
    private static final Map<String, Float> ROCKET_RECO_SIZE = new HashMap<>();
    // 前置枪口效果的后坐力偏移系数
    private static final Map<String, Float> ROCKET_RECO_FRONT_SIZE = new HashMap<>();
    /**
     * Distance ahead of the weapon for the front flash before recoil pulls it back, combined with
     * ROCKET_RECO_FRONT_SIZE.
     */
    private static final Map<String, Float> ROCKET_SMOKE_FRONT_LOC = new HashMap<>();

    // 枪身高度
    private float barrelHeight, mainHeight;
    // 当前后坐力
    private float recoil;

    // 武器的开火时间
    private float reFireDelay = 0f;

    static {
        // Each id's rows hold the values that advance and onFire look up. FIRE_DELAY, RECOIL and
        // RECOIL_MAX must all be present or setup marks the weapon failed. Each id listed here
        // also has a RECOIL_RECOVER entry, which advance reads every frame. The other tables turn
        // on extra behaviour: angle recoil, revolver spin, magazine reload and rocket smoke.
        FIRE_DELAY.put("Gamma_Skin_aEp_MKs", 3f);
        RECOIL.put("Gamma_Skin_aEp_MKs", 7f);
        RECOIL_MAX.put("Gamma_Skin_aEp_MKs", 10f);
        RECOIL_RECOVER.put("Gamma_Skin_aEp_MKs", 4f);
        RECOIL_ANGLE.put("Gamma_Skin_aEp_MKs", 18f);
        RECOIL_MAX_ANGLE.put("Gamma_Skin_aEp_MKs", 30f);
        // This is the only id with all three entries the front flash in onFire needs.
        ROCKET_SMOKE_SIZE.put("Gamma_Skin_aEp_MKs", 60f);
        ROCKET_RECO_FRONT_SIZE.put("Gamma_Skin_aEp_MKs", 20f);
        ROCKET_SMOKE_FRONT_LOC.put("Gamma_Skin_aEp_MKs", 50f);

        FIRE_DELAY.put("Gamma_Skin_TDB_MG", 0.075f);
        RECOIL.put("Gamma_Skin_TDB_MG", 4f);
        // Each shot adds 4, and the 0.075 s delay lets only 0.15 decay at 2 per second, so four
        // quick shots give 4, 7.85, 11.7 and then the cap of 14.
        RECOIL_MAX.put("Gamma_Skin_TDB_MG", 14f);
        RECOIL_RECOVER.put("Gamma_Skin_TDB_MG", 2f);
        RECOIL_ANGLE.put("Gamma_Skin_TDB_MG", 4f);
        RECOIL_MAX_ANGLE.put("Gamma_Skin_TDB_MG", 30f);

        FIRE_DELAY.put("Gamma_Skin_IMP_Slgamagun", 0.25f);
        RECOIL.put("Gamma_Skin_IMP_Slgamagun", 1f);
        RECOIL_MAX.put("Gamma_Skin_IMP_Slgamagun", 3f);
        RECOIL_RECOVER.put("Gamma_Skin_IMP_Slgamagun", 3f);
        RECOIL_ANGLE.put("Gamma_Skin_IMP_Slgamagun", 5f);
        RECOIL_MAX_ANGLE.put("Gamma_Skin_IMP_Slgamagun", 15f);
        // SMOKE_SIZE together with RECO_SIZE turns on the rear smoke and, at full charge, a flash
        // 40 - recoil * RECO_SIZE units ahead; recoil 1 gives 40 - 20 = 20.
        ROCKET_SMOKE_SIZE.put("Gamma_Skin_IMP_Slgamagun", 60f);
        ROCKET_RECO_SIZE.put("Gamma_Skin_IMP_Slgamagun", 20f);

        FIRE_DELAY.put("Gamma_Skin_VIC_Laidlaw", 0.15f);
        RECOIL.put("Gamma_Skin_VIC_Laidlaw", 1f);
        RECOIL_MAX.put("Gamma_Skin_VIC_Laidlaw", 4f);
        RECOIL_RECOVER.put("Gamma_Skin_VIC_Laidlaw", 3f);

        RECOIL_ANGLE.put("Gamma_Empire_Firebolts", 2f);
        RECOIL_MAX_ANGLE.put("Gamma_Empire_Firebolts", 5f);

        FIRE_DELAY.put("Gamma_Empire_JadeSwarm", 0.125f);
        RECOIL.put("Gamma_Empire_JadeSwarm", 3f);
        RECOIL_MAX.put("Gamma_Empire_JadeSwarm", 17f);
        RECOIL_RECOVER.put("Gamma_Empire_JadeSwarm", 18f);
        RECOIL_ANGLE.put("Gamma_Empire_JadeSwarm", 1f);
        RECOIL_MAX_ANGLE.put("Gamma_Empire_JadeSwarm", 3f);
        ROCKET_SMOKE_SIZE.put("Gamma_Empire_JadeSwarm", 110f);
        // A negative factor moves the flash forward as recoil grows: recoil 3 gives 40 + 54 = 94
        // units.
        ROCKET_RECO_SIZE.put("Gamma_Empire_JadeSwarm", -18f);

        FIRE_DELAY.put("Gamma_Empire_Firebolts", 4f);
        RECOIL.put("Gamma_Empire_Firebolts", 5f);
        RECOIL_MAX.put("Gamma_Empire_Firebolts", 15f);
        RECOIL_RECOVER.put("Gamma_Empire_Firebolts", 12f);
        // These puts replace the Firebolts angle values set above, so the tables hold 10 and 40.
        RECOIL_ANGLE.put("Gamma_Empire_Firebolts", 10f);
        RECOIL_MAX_ANGLE.put("Gamma_Empire_Firebolts", 40f);

        FIRE_DELAY.put("Gamma_ALG_SAR", 0.127f);
        RECOIL.put("Gamma_ALG_SAR", 1f);
        RECOIL_MAX.put("Gamma_ALG_SAR", 18f);
        RECOIL_RECOVER.put("Gamma_ALG_SAR", 15f);
        RECOIL_ANGLE.put("Gamma_ALG_SAR", 3f);
        RECOIL_MAX_ANGLE.put("Gamma_ALG_SAR", 27f);
        // Only ALG_SAR and ALG_AR have a reload time, so only they run the magazine reload. A full
        // refill takes this many seconds, because ammo per second is set to max ammo divided by
        // it.
        RELOAD_MAG_TIME.put("Gamma_ALG_SAR", 1.47f);
        RELOAD_MAG_SPEED.put("Gamma_ALG_SAR", 5f);
        RELOAD_MAG_PIC_ID.put("Gamma_ALG_SAR", "Gamma_ALG_SAR_Mag");

        // The 0.2 s between shots lets 2.4 decay at 12 per second, which is more than the 2 each
        // shot adds, so recoil is back at 0 before the next shot.
        FIRE_DELAY.put("Gamma_ALG_AR", 0.2f);
        RECOIL.put("Gamma_ALG_AR", 2f);
        RECOIL_MAX.put("Gamma_ALG_AR", 18f);
        RECOIL_RECOVER.put("Gamma_ALG_AR", 12f);
        RECOIL_ANGLE.put("Gamma_ALG_AR", 4f);
        RECOIL_MAX_ANGLE.put("Gamma_ALG_AR", 20f);
        RELOAD_MAG_TIME.put("Gamma_ALG_AR", 2.25f);
        RELOAD_MAG_SPEED.put("Gamma_ALG_AR", 5f);
        RELOAD_MAG_PIC_ID.put("Gamma_ALG_AR", "Gamma_ALG_AR_Mag");

        FIRE_DELAY.put("Gamma_Boundor_Revolver_Great_L", 0.2f);
        RECOIL.put("Gamma_Boundor_Revolver_Great_L", 2f);
        RECOIL_MAX.put("Gamma_Boundor_Revolver_Great_L", 6f);
        RECOIL_RECOVER.put("Gamma_Boundor_Revolver_Great_L", 35f);
        RECOIL_ANGLE.put("Gamma_Boundor_Revolver_Great_L", 20f);
        RECOIL_MAX_ANGLE.put("Gamma_Boundor_Revolver_Great_L", 25f);
        // Only the two revolver ids have this entry, so they are the only ids whose shots take the
        // angle-recoil branch in onFire; advance still decays their recoil at RECOIL_RECOVER.
        RECOIL_ANGLE_RECOVER.put("Gamma_Boundor_Revolver_Great_L", 19f);
        // Degrees added to the gun's angle on every frame of the reload spin, not scaled by frame
        // time.
        RELOAD_ROT_SPEED.put("Gamma_Boundor_Revolver_Great_L", 30f);

        FIRE_DELAY.put("Gamma_Boundor_Revolver_Great_R", 0.2f);
        RECOIL.put("Gamma_Boundor_Revolver_Great_R", 2f);
        RECOIL_MAX.put("Gamma_Boundor_Revolver_Great_R", 6f);
        RECOIL_RECOVER.put("Gamma_Boundor_Revolver_Great_R", 35f);
        RECOIL_ANGLE.put("Gamma_Boundor_Revolver_Great_R", 20f);
        RECOIL_MAX_ANGLE.put("Gamma_Boundor_Revolver_Great_R", 25f);
        RECOIL_ANGLE_RECOVER.put("Gamma_Boundor_Revolver_Great_R", 19f);
        RELOAD_ROT_SPEED.put("Gamma_Boundor_Revolver_Great_R", 30f);

        FIRE_DELAY.put("Gamma_Boundor_RF", 1.15f);
        RECOIL.put("Gamma_Boundor_RF", 5f);
        RECOIL_MAX.put("Gamma_Boundor_RF", 10f);
        RECOIL_RECOVER.put("Gamma_Boundor_RF", 15f);

        FIRE_DELAY.put("Gamma_Boundor_RFK", 1.725f);
        RECOIL.put("Gamma_Boundor_RFK", 5f);
        RECOIL_MAX.put("Gamma_Boundor_RFK", 10f);
        RECOIL_RECOVER.put("Gamma_Boundor_RFK", 15f);

        FIRE_DELAY.put("Gamma_Boundor_SG", 1.5f);
        RECOIL.put("Gamma_Boundor_SG", 2f);
        RECOIL_MAX.put("Gamma_Boundor_SG", 7f);
        RECOIL_RECOVER.put("Gamma_Boundor_SG", 12f);

        FIRE_DELAY.put("Gamma_Boundor_TapSon", 0.0857f);
        RECOIL.put("Gamma_Boundor_TapSon", 2f);
        RECOIL_MAX.put("Gamma_Boundor_TapSon", 13f);
        RECOIL_RECOVER.put("Gamma_Boundor_TapSon", 9f);

        FIRE_DELAY.put("Gamma_Boundor_Bomate", 0.45f);
        RECOIL.put("Gamma_Boundor_Bomate", 0.5f);
        RECOIL_MAX.put("Gamma_Boundor_Bomate", 10f);
        RECOIL_RECOVER.put("Gamma_Boundor_Bomate", 8f);


        FIRE_DELAY.put("Gamma_Soldier_SG", 0.75f);//Gamma_Soldier_SG
        RECOIL.put("Gamma_Soldier_SG", 1f);
        RECOIL_MAX.put("Gamma_Soldier_SG", 6f);
        RECOIL_RECOVER.put("Gamma_Soldier_SG", 20f);

        //Gamma_Soldier_RF
        FIRE_DELAY.put("Gamma_Soldier_RF", 3f);
        RECOIL.put("Gamma_Soldier_RF", 5f);
        RECOIL_MAX.put("Gamma_Soldier_RF", 10f);
        RECOIL_RECOVER.put("Gamma_Soldier_RF", 5f);
    }

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        // Nothing runs while paused, after setup has failed, for a ship whose original owner is
        // -1, or for a ship that is not alive.
        if (!initFailed && !engine.isPaused() && weapon.getShip().getOriginalOwner() != -1 && weapon.getShip().isAlive()) {

            ShipAPI ship = weapon.getShip();

            // Setup runs on the first active frame only and returns at its end, so recoil and
            // reloads are first handled on the next frame.
            if (!runOnce) {
                runOnce = true;

                //获取弹匣槽位的武器
                if (ship.getVariant().getTags().contains("in_Combat") && RELOAD_MAG_TIME.get(weapon.getId()) != null){
                    if (ship == null) {
                        return;
                    }
                    List<WeaponAPI> weapons = ship.getAllWeapons();
                    for (WeaponAPI w : weapons) {
                        switch (w.getSlot().getId()) {
                            case WeaponAmmoID:
                                Ammo = w;
                                AmmoHeight = w.getSprite().getHeight();
                                AmmoWidth = w.getSprite().getWidth();
                                break;
                        }
                    }
                }



                if(Global.getSettings().getModManager().isModEnabled("shaderLib")){
                    light = true;
                }

                // 获取枪身图片
                mainSprite = weapon.getSprite();
                // 获取炮管图片
                if (weapon.getBarrelSpriteAPI() != null) {
                    barrelSprite = weapon.getBarrelSpriteAPI();
                }
                // 记录武器图片的初始中心高度
                if (weapon.getSlot().isTurret()) {
                    if (weapon.getBarrelSpriteAPI() != null) {
                        // 记录炮管高度
                        barrelHeight = barrelSprite.getHeight() / 2f;
                    }
                    // 记录枪身高度
                    mainHeight = mainSprite.getHeight() / 2f;
                } else {
                    if (weapon.getBarrelSpriteAPI() != null) {
                        // 记录炮管高度
                        barrelHeight = barrelSprite.getHeight() / 4f;
                    }
                    // 记录枪身高度
                    mainHeight = mainSprite.getHeight() / 4f;
                }
                // 如果map中不存在武器的武器id，则初始化失败，之后不再处理
                if (!FIRE_DELAY.containsKey(weapon.getId()) ||
                        !RECOIL.containsKey(weapon.getId()) ||
                        !RECOIL_MAX.containsKey(weapon.getId())) {
                    initFailed = true;
                }
                return;
            }

            // 减少后坐力
            recoil = Math.max(0, recoil - RECOIL_RECOVER.get(weapon.getId()) * amount);
            // 设置炮管高度
            if (weapon.getBarrelSpriteAPI() != null) {
                // Moving the sprite centers by the recoil draws barrel and body offset by that
                // many units, which shows the kick; at zero recoil they sit at the recorded base.
                barrelSprite.setCenterY(barrelHeight + recoil);
            }
            // 设置枪身高度
            mainSprite.setCenterY(mainHeight + recoil);

            // 减少开火冷却
            if (reFireDelay > 0f) {
                // onFire resets this timer on every shot, and forcing no-fire on every frame while
                // it is positive holds the next shot until FIRE_DELAY seconds have passed.
                reFireDelay -= amount;
                weapon.setForceNoFireOneFrame(true);

            }


            if ( RELOAD_ROT_SPEED.get(weapon.getId()) != null){
                if (weapon.getAmmo() == 0){
                    GonaRotGun = true;
                }
                // Called every frame; when the flag is false the helper does nothing. advance
                // passes reload size 1 and 5 ammo per second.
                MonggatGunRotAnim(GonaRotGun,weapon, RELOAD_ROT_SPEED.get(weapon.getId()), 1.f, 5.f);//换弹动画
                // Cleared after the helper call, so on the frame ammo reaches maximum the helper
                // has already reset the ammo tracker before the flag drops.
                if (GonaRotGun && weapon.getAmmo() == weapon.getMaxAmmo()){
                    GonaRotGun = false;
                }

            }

            //弹匣换弹
            if (RELOAD_MAG_TIME.get(weapon.getId()) != null){

                if (weapon.getAmmo() == 0 ){
                    GonaReloadMag = true;
                }

                // Drop_MAG is raised only on the first empty frame of a reload, so the magazine
                // sprite spawns once.
                if (weapon.getAmmo() == 0 && !GonaReloadMag_Target){
                    GonaReloadMag_Target = true;
                    Drop_MAG = true;
                }


                // Built again on each frame with both bounds equal to the reload time, so its
                // elapsed time only covers the current frame.
                IntervalUtil Gamma_ReloadInterval = new IntervalUtil(RELOAD_MAG_TIME.get(weapon.getId()),RELOAD_MAG_TIME.get(weapon.getId()));
                if (Drop_MAG){
                    String MagId;
                    // Ids without a picture entry fall back to the AR magazine sprite.
                    if (RELOAD_MAG_PIC_ID.get(weapon.getId()) == null){
                        MagId = "Gamma_ALG_AR_Mag";
                    } else {
                        MagId = RELOAD_MAG_PIC_ID.get(weapon.getId());
                    }
                    Vector2f newToTargetLine;
                    // The dropped magazine moves at 22 units per second toward the gun's angle
                    // minus 72 degrees, grows by 4 per second from 6, spins at 25, and stays
                    // visible for 0.85 s before a 0.25 s fade.
                    newToTargetLine = new Vector2f(22.f, 0f);
                    newToTargetLine = VectorUtils.rotate(newToTargetLine, weapon.getCurrAngle()-72);
                    MagicRender.battlespace(
                            Global.getSettings().getSprite("fx",MagId),
                            Ammo.getLocation(),newToTargetLine,new Vector2f(6f,6f), new Vector2f(4f,4f),
                            ship.getFacing(),25,new Color(255,255,255,239),false,0f,0.85f,0.25f);
                    // Cleared at once so the sprite spawns on one frame only.
                    Drop_MAG = false;
                }

                if (GonaReloadMag){

                    Gamma_ReloadInterval.advance(amount);


                    float Gamma_Weapon_Reload_Ct = MagicAnim.smoothToRange(
                            Gamma_ReloadInterval.getElapsed(),
                            0f,RELOAD_MAG_TIME.get(weapon.getId()),
                            0f,1f);
                    float Gamma_Weapon_Reload_Ct_Final = Gamma_Weapon_Reload_Ct;
                    if (Gamma_Weapon_Reload_Ct >= 0.5 ){
                        Gamma_Weapon_Reload_Ct_Final = 1f - Gamma_Weapon_Reload_Ct;
                    }

                    // While it refills, the magazine weapon is turned 100 degrees off the gun and
                    // given zero height so it is not drawn, and the gun may not fire.
                    Ammo.setCurrAngle(weapon.getCurrAngle()-100f);
                    Ammo.getSprite().setHeight(0);
                    weapon.setForceNoFireOneFrame(true);

                    //装填
                    weapon.getAmmoTracker().setReloadSize(weapon.getMaxAmmo());
                    // The refill rate is max ammo divided by reload time, so the magazine is full
                    // after RELOAD_MAG_TIME seconds; 30 rounds over 2.25 s would give about 13.3
                    // per second.
                    weapon.getAmmoTracker().setAmmoPerSecond(weapon.getMaxAmmo()/RELOAD_MAG_TIME.get(weapon.getId()));

                    // The reload ends on the frame ammo reaches maximum: the magazine turns back
                    // to the gun, firing is released, and reload size 9999 with zero ammo per
                    // second stops any regeneration until the magazine is empty again.
                    if (weapon.getAmmo() == weapon.getMaxAmmo()){
                        weapon.setCurrAngle(weapon.getCurrAngle());
                        Ammo.setCurrAngle(weapon.getCurrAngle());
                        weapon.setForceNoFireOneFrame(false);
                        weapon.getAmmoTracker().setReloadSize(9999);
                        weapon.getAmmoTracker().setAmmoPerSecond(0);
                        GonaReloadMag = false;
                        GonaReloadMag_Target = false;
                    }
                }  else{
                    // Outside a reload, currentRotate turns along the shortest way toward the
                    // gun's angle by up to RELOAD_MAG_SPEED degrees per frame and snaps once
                    // within one step; at speed 5 a gap of 12 closes by 5, 5, then 2.
                    float roSpeed = RELOAD_MAG_SPEED.get(weapon.getId());

                    float rtl = MathUtils.getShortestRotation(currentRotate, weapon.getCurrAngle());

                    if (Math.abs(rtl) < roSpeed) {
                        currentRotate = weapon.getCurrAngle();
                    } else if (rtl > 0) {
                        currentRotate += roSpeed;
                    } else {
                        currentRotate -= roSpeed;
                    }

                    float AmmoAngle = 0f;
                    if (weapon != null){
                        if ( weapon != null && Ammo != null){
                            // For a positive gun angle the magazine takes the smaller of the gun's
                            // angle and its own angle plus currentRotate, so it never passes the
                            // gun; with the gun at 90, the magazine at 40 and currentRotate 90,
                            // min(90, 130) gives 90.
                            if (weapon.getCurrAngle()>0f) {
                                AmmoAngle = Math.min(weapon.getCurrAngle(), Ammo.getCurrAngle() + currentRotate);
                            } else {
                                AmmoAngle = Math.max(weapon.getCurrAngle(), Ammo.getCurrAngle() + currentRotate);
                            }
                            Ammo.setCurrAngle(AmmoAngle);
                            // Restores the height recorded at setup or at the last shot, so the
                            // magazine is drawn again after a reload hid it.
                            Ammo.getSprite().setHeight(AmmoHeight);
                        }

                    }

                    GonaReloadMag_Target = false;
                }

            }

        }
    }

    @Override
    public void onFire(DamagingProjectileAPI projectile, WeaponAPI weapon, CombatEngineAPI engine) {
        if (weapon.getId().equals("")) {

        }
        
        // The flash point is FRONT_LOC ahead minus recoil times FRONT_SIZE, using recoil from
        // before this shot's increase further down; for aEp_MKs that is 50 at rest and 10 at
        // recoil 2.
        if (ROCKET_SMOKE_SIZE.get(weapon.getId()) != null && ROCKET_RECO_FRONT_SIZE.get(weapon.getId()) != null && ROCKET_SMOKE_FRONT_LOC.get(weapon.getId()) != null) {
            Vector2f muzzle = MathUtils.getPoint(weapon.getLocation(), ROCKET_SMOKE_FRONT_LOC.get(weapon.getId()) - recoil * ROCKET_RECO_FRONT_SIZE.get(weapon.getId()), weapon.getCurrAngle());
            // Sizes scale with ROCKET_SMOKE_SIZE: two thirds for the blue flash, full size for the
            // red one and four thirds for the white glow, so 40, 60 and 80 for a size of 60.
            engine.addHitParticle(
                muzzle, weapon.getShip().getVelocity(),
                ROCKET_SMOKE_SIZE.get(weapon.getId()) / 3f * 2f,
                0.5f, 1f, Color.blue
             );
            engine.addHitParticle(
                muzzle, weapon.getShip().getVelocity(),
                ROCKET_SMOKE_SIZE.get(weapon.getId()), 1f, 0.3f, Color.red
            );
            engine.addSmoothParticle(
                muzzle, weapon.getShip().getVelocity(),
                ROCKET_SMOKE_SIZE.get(weapon.getId()) / 3f * 4f,
                2f, 0.15f, Color.white
        
            );

            if (light){
                I18nUtil.CustomRippleDistortion(muzzle, weapon.getShip().getVelocity(), 75, 2f, false, 0f, 360f, 0f, 0.15f, 0.15f, 0.2f, 0.5f, 0f);
            }
        }

        if ( ROCKET_SMOKE_SIZE.get(weapon.getId()) != null&& ROCKET_RECO_SIZE.get(weapon.getId())!= null) {
            // This flash appears only when the charge level is exactly 1; the rear smoke below
            // spawns on every shot.
            if ( weapon.getChargeLevel() == 1.f){
                Vector2f muzzle = MathUtils.getPoint(weapon.getLocation(), 40f - recoil * ROCKET_RECO_SIZE.get(weapon.getId()), weapon.getCurrAngle());
                engine.addHitParticle(
                    muzzle, weapon.getShip().getVelocity(),
                    ROCKET_SMOKE_SIZE.get(weapon.getId()) / 3f * 2f,
                    0.5f, 1f, Color.blue
                 );
                engine.addHitParticle(
                    muzzle, weapon.getShip().getVelocity(),
                    ROCKET_SMOKE_SIZE.get(weapon.getId()), 1f, 0.3f, Color.red
                );
                engine.addSmoothParticle(
                    muzzle, weapon.getShip().getVelocity(),
                    ROCKET_SMOKE_SIZE.get(weapon.getId()) / 3f * 4f,
                    2f, 0.15f, Color.white
            
                );

                if (light){
                    I18nUtil.CustomRippleDistortion(muzzle, weapon.getShip().getVelocity(), 75, 2f, false, 0f, 360f, 0f, 0.15f, 0.15f, 0.2f, 0.5f, 0f);
                }
            }
            // The smoke point lies 50 units behind the weapon (its angle plus 180), and the smoke
            // sprite drifts backward at one tenth of that offset, 5 units per second.
            Vector2f newToTargetLine;
            newToTargetLine = new Vector2f(50.f, 0f);
            newToTargetLine = VectorUtils.rotate(newToTargetLine, weapon.getCurrAngle()+180f);
            Vector2f newspeed = new Vector2f(newToTargetLine.x / 10f, newToTargetLine.y / 10f);
            Vector2f finalPoint = new Vector2f(newToTargetLine.x + weapon.getLocation().x, newToTargetLine.y + weapon.getLocation().y);

            // The nebula velocity is 35 backward plus a random sideways part between -20 and 20,
            // rotated with the weapon.
            Vector2f backSmoke = VectorUtils.rotate(new Vector2f(35f, (float) MathUtils.getRandomNumberInRange(-20, 20)),
                weapon.getCurrAngle()+180f);

            MagicRender.battlespace(
                Global.getSettings().getSprite("fx", "IIRT_Particle_Smoke02"),
                finalPoint,//位置
                newspeed,//速度
                new Vector2f(50f, 50f),//初始大小
                new Vector2f(75f, 75f),//扩散大小
                (float) Math.random() * 2f + 90f,//角度
                0f,//自身旋转
                new Color(148, 144, 144, 90),
                false,
                0.1f,//衰减前时间
                0.05f,//渐变时间
                1.25f//渐隐时间
            );

            //后灰尘
            engine.addNebulaParticle(
                finalPoint,//位置
                backSmoke,//速度
                ROCKET_SMOKE_SIZE.get(weapon.getId()) / 4f * 5f,//大小
                1.5f,//大小变化程度(普通2，燃尽弹1.5)
                0.5f,//初始渐变时间
                0.7f,//存在感
                2f,//最大渐隐时间【存在模糊】
                new Color(121, 117, 117, 95)
            );


            // Two smaller puffs at two thirds size follow, so three nebula particles in all; for
            // JadeSwarm's 110 that is one of 137.5 and two of about 73.3.
            for (int i = 0; i < 2; i++) {
                engine.addNebulaParticle(
                    finalPoint,//位置
                    backSmoke,//速度
                    ROCKET_SMOKE_SIZE.get(weapon.getId()) / 3f * 2f,//大小
                    1.5f,//大小变化程度(普通2，燃尽弹1.5)
                    0.5f,//初始渐变时间
                    0.7f,//存在感
                    2f,//最大渐隐时间【存在模糊】
                    new Color(121, 117, 117, 95)
                );
            }
        }

        if (RECOIL_ANGLE.get(weapon.getId()) != null && RECOIL_ANGLE_RECOVER.get(weapon.getId()) != null && RECOIL_MAX_ANGLE.get(weapon.getId()) != null) {
            // 增加武器角度后坐力
            weapon.setCurrAngle(weapon.getCurrAngle() + RECOIL_ANGLE.get(weapon.getId()));
            // 记录开火延迟
            reFireDelay = FIRE_DELAY.get(weapon.getId());

            // 增加后坐力
            recoil = Math.min(RECOIL_MAX_ANGLE.get(weapon.getId()), recoil + RECOIL_ANGLE.get(weapon.getId()));
        } else {
            // 增加武器后坐力
            weapon.setCurrAngle(weapon.getCurrAngle() + RECOIL.get(weapon.getId()));
            // 记录开火延迟
            reFireDelay = FIRE_DELAY.get(weapon.getId());

            // 增加后坐力
            recoil = Math.min(RECOIL_MAX.get(weapon.getId()), recoil + RECOIL.get(weapon.getId()));

            // Magazine ids rescan the ship's slots on every shot, and this is the only place
            // WeaponAttach and WeaponAddLight are assigned.
            if (RELOAD_MAG_TIME.get(weapon.getId()) != null){
                if (weapon.getShip().getVariant().getTags().contains("in_Combat")){
                    if (weapon.getShip() == null) {
                        return;
                    }
                    List<WeaponAPI> weapons = weapon.getShip().getAllWeapons();
                    for (WeaponAPI w : weapons) {
                        switch (w.getSlot().getId()) {
                            case WeaponAmmoID:
                                Ammo = w;
                                // A magazine hidden by a reload ending this frame keeps the height recorded before.
                                if (w.getSprite().getHeight() > 0) AmmoHeight = w.getSprite().getHeight();
                                AmmoWidth = w.getSprite().getWidth();
                                break;
                            case WeaponAttachID:
                                WeaponAttach = w;
                                break;
                            case WeaponAddLightID:
                                WeaponAddLight = w;
                                break;
                        }
                    }
                }
                // Attached weapons copy the gun's angle after this shot's kick, so they stay
                // aligned with it.
                if (WeaponAttach != null){
                    WeaponAttach.setCurrAngle(weapon.getCurrAngle());
                }
                if (WeaponAddLight != null){
                    WeaponAddLight.setCurrAngle(weapon.getCurrAngle());
                }
            }
        }

        // The effects below spawn at the projectile's location unless an id replaces this point.
        Vector2f muzzle = projectile.getLocation();
       
        if (weapon.getId().equals("Gamma_Boundor_SG")) {
            // Recoil already includes this shot here; the first SG shot from rest has recoil 2,
            // placing the flash 75 - 12 = 63 units ahead.
            muzzle = MathUtils.getPoint(weapon.getLocation(), 75f - recoil * 6f, weapon.getCurrAngle());
            engine.addHitParticle(muzzle, weapon.getShip().getVelocity(), 25f, 0.5f, 0.25f, Color.blue);
            engine.addHitParticle(muzzle, weapon.getShip().getVelocity(), 30f, 0.7f, 0.1f, Color.red);
            engine.addSmoothParticle(muzzle, weapon.getShip().getVelocity(), 27.5f, 2f, 0.075f, Color.white);
            if (light){
                I18nUtil.CustomRippleDistortion(muzzle, weapon.getShip().getVelocity(), 30f, 2f, false, 0f, 360f, 0f, 0.05f, 0.05f, 0.15f, 0.3f, 0.25f);
            }
        } else if (weapon.getId().equals("Gamma_Boundor_Revolver_Great_L") || weapon.getId().equals("Gamma_Boundor_Revolver_Great_R")) {
            engine.addHitParticle(muzzle, ZERO, 25f, 0.5f, 0.25f, Color.blue);
            engine.addHitParticle(muzzle, ZERO, 30f, 0.7f, 0.1f, Color.red);
            engine.addSmoothParticle(muzzle, ZERO, 27.5f, 2f, 0.075f, Color.white);
            if (light){
                I18nUtil.CustomRippleDistortion(muzzle, weapon.getShip().getVelocity(), 30f, 2f, false, 0f, 360f, 0f, 0.05f, 0.05f, 0.15f, 0.3f, 0.25f);
                I18nUtil.CustomRippleDistortion(muzzle, weapon.getShip().getVelocity(), 20f, 2f, true, 0f, 360f, 0.5f, 0.03f, 0.07f, 0.2f, 0.4f, 0.15f);
            }
        } else if (weapon.getId().equals("Gamma_Boundor_RF")) {
            if (light){
                I18nUtil.CustomRippleDistortion(muzzle, weapon.getShip().getVelocity(), 30f, 2f, false, 0f, 360f, 0f, 0.05f, 0.05f, 0.15f, 0.3f, 0.25f);
            }
        } else if (weapon.getId().equals("Gamma_Empire_Firebolts")) {
            if (light){
                I18nUtil.CustomRippleDistortion(muzzle, weapon.getShip().getVelocity(), 30f, 2f, false, 0f, 360f, 0f, 0.05f, 0.05f, 0.15f, 0.3f, 0.25f);
                Global.getCombatEngine().addNegativeParticle(muzzle, weapon.getShip().getVelocity(), 20f, 1.5f,0.9f, new Color(10, 10, 255, 185));
            }
        } else if (weapon.getId().equals("Gamma_Soldier_RF")) {
            if (light){
                I18nUtil.CustomRippleDistortion(muzzle, weapon.getShip().getVelocity(), 30f, 2f, false, 0f, 360f, 0f, 0.05f, 0.05f, 0.15f, 0.3f, 0.25f);
            }

            // Explosions move along the projectile's direction with speed 1.5, and the second hit
            // particle on each pass uses a length of 2.
            Vector2f beOneVel = VectorUtils.resize(projectile.getVelocity(), 1.5f);
            Vector2f beTwoVel = VectorUtils.resize(projectile.getVelocity(), 2f);

            for (int a = 0; a < 15; a++) {
                // Each of the 15 passes picks a random point in a cone of radius a * 5 (0 up to
                // 70) around I18nUtil.nv, between facing - 2 and facing + 10 degrees. That vector
                // offsets the smoke, then has the source ship's velocity added and becomes the
                // smoke's velocity.
                Vector2f vel = MathUtils.getRandomPointInCone(I18nUtil.nv, a * 5, projectile.getFacing() - 2f, projectile.getFacing() + 10f);
                Vector2f pos = new Vector2f(projectile.getLocation());
                Vector2f.add(pos, vel, pos);
                Vector2f.add(vel, projectile.getSource().getVelocity(), vel);
                float angle = MathUtils.getRandomNumberInRange(0f, 20f);
                float size = MathUtils.getRandomNumberInRange(1.0f, 2.0f);
                int color = MathUtils.getRandomNumberInRange(64, 255);

                // Both hit particles spawn on every pass, so 30 in all at the projectile's
                // location.
                engine.addHitParticle(projectile.getLocation(), weapon.getShip().getVelocity(), 50f, 0.2f, 0.33f, new Color(173, 165, 165, 50));
                engine.addHitParticle(projectile.getLocation(), beTwoVel, 50f, 0.2f, 0.33f, new Color(96, 90, 88, 20));
                engine.addSmokeParticle(pos, vel, MathUtils.getRandomNumberInRange(10, 25), 1.0f, MathUtils.getRandomNumberInRange(0.5f, 2.0f), new Color(color, color, color, 32));
            }

            engine.spawnExplosion(projectile.getLocation(), beOneVel, new Color(222, 168, 120, 170), 2f, 90f);
            engine.spawnExplosion(projectile.getLocation(), beOneVel, new Color(222, 139, 120, 170), 2f, 90f);

            Global.getSoundPlayer().playSound("Gamma_Sniper_Reload", 1f, 1f, weapon.getLocation(), weapon.getShip().getVelocity());
        }
        
    }

    //变换镜像用的旋转动画
    public void MonggatGunRotAnim(Boolean ThisAnimStart, WeaponAPI MonggatWeapon, Float RotSpeed, Float ReloadSize, Float AmmoPerSecond ){

        // rotAngL starts at 0 on every call, so each active call turns the weapon by exactly
        // RotSpeed degrees per frame, whatever the frame time.
        float rotAngL = 0f;

        if (ThisAnimStart) {
            //左转镜动画
            rotAngL += RotSpeed;
            MonggatWeapon.setCurrAngle(MonggatWeapon.getCurrAngle() + rotAngL);
            //强制禁火
            MonggatWeapon.setForceNoFireOneFrame(true);
            //装填
            MonggatWeapon.getAmmoTracker().setReloadSize(ReloadSize);
            MonggatWeapon.getAmmoTracker().setAmmoPerSecond(AmmoPerSecond);

            // Once ammo is full the tracker gets reload size 9999 and 0 ammo per second, which
            // stops regeneration, and firing is released; the caller clears its spin flag after
            // this call.
            if (MonggatWeapon.getAmmo() == MonggatWeapon.getMaxAmmo()) {
                MonggatWeapon.setCurrAngle(MonggatWeapon.getCurrAngle());
                MonggatWeapon.setForceNoFireOneFrame(false);
                MonggatWeapon.getAmmoTracker().setReloadSize(9999);
                MonggatWeapon.getAmmoTracker().setAmmoPerSecond(0);
            }
        }
    }
}
