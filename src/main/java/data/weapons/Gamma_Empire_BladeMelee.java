/*
 * Animates and resolves melee blade weapons. Each frame it moves the weapon as a stab or a slash,
 * timed off the weapon's charge level, and may take over the ship's steering to close on its
 * target. When the weapon fires, it spawns particles, kicks the ship forward and spins it, then
 * detonates a damaging explosion ahead of the blade. On a hit, the projectile's own damage is
 * zeroed and the armor at the hit point decides whether the blade breaks through or rebounds.
 * Tuning sits in static maps keyed by weapon id. onHit reaches the weapon's own plugin instance to
 * trigger the rebound that later advance calls play out. The first advance call must run before
 * the others, since it sets type, cy and weaponDamage.
 */
package data.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatAsteroidAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import data.scripts.util.MagicLensFlare;
import data.utils.iirt_omega.I18nUtil;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * One instance is tied to one weapon: the fields below hold that weapon's animation timers and
 * rebound state, while the static maps are shared tuning.
 */
public class Gamma_Empire_BladeMelee implements EveryFrameWeaponEffectPlugin, OnHitEffectPlugin, OnFireEffectPlugin {
    /**
     * MIN and MAX bound the random angular velocity added to the ship on fire, and to the target
     * when the halberd hits. FRONT_MOVE is the speed added along the ship's facing on fire.
     */
    private static final Map<String, Float> WEAPON_BRANDISH_FORCE_MIN = new HashMap<>();
    private static final Map<String, Float> WEAPON_BRANDISH_FORCE_MAX = new HashMap<>();
    private static final Map<String, Float> WEAPON_BRANDISH_FRONT_MOVE = new HashMap<>();
    /**
     * The threshold is scaled by the action time, so the windup ends early. Halberd example: 0.75
     * * 0.15 = 0.1125, so a charge level above 0.8875 already counts as the release.
     */
    private static final Map<String, Float> WEAPON_CHARGE_THRESHOLD = new HashMap<>();
    /**
     * Added to shipAngle when placing the fire explosion and flare. Ids missing from the map get
     * 0, so only the halberd is rotated, by -55 degrees.
     */
    private static final Map<String, Float> WEAPON_RAD_OFFSET = new HashMap<>();
    /**
     * Distance to the target under which the steering override in advance issues FIRE. Ids missing
     * from the map fall back to 100.
     */
    private static final Map<String, Float> WEAPON_AI_RANGE = new HashMap<>();

    static {
        WEAPON_BRANDISH_FORCE_MIN.put("Gamma_Empire_FeiLianRen", 30f);
        WEAPON_BRANDISH_FORCE_MAX.put("Gamma_Empire_FeiLianRen", 50f);
        WEAPON_BRANDISH_FRONT_MOVE.put("Gamma_Empire_FeiLianRen", 45f);

        WEAPON_BRANDISH_FORCE_MIN.put("Gamma_Empire_ShortKnife", 10f);
        WEAPON_BRANDISH_FORCE_MAX.put("Gamma_Empire_ShortKnife", 40f);
        WEAPON_BRANDISH_FRONT_MOVE.put("Gamma_Empire_ShortKnife", 25f);

        WEAPON_BRANDISH_FORCE_MIN.put("Gamma_Empire_QingNiaoHalberd", 40f);
        WEAPON_BRANDISH_FORCE_MAX.put("Gamma_Empire_QingNiaoHalberd", 70f);
        WEAPON_BRANDISH_FRONT_MOVE.put("Gamma_Empire_QingNiaoHalberd", 50f);

        // 这个值用于衡量蓄力过程中开始出招的时机
        WEAPON_CHARGE_THRESHOLD.put("Gamma_Empire_FeiLianRen", 0.5f);
        WEAPON_AI_RANGE.put("Gamma_Empire_FeiLianRen", 90f);

        WEAPON_CHARGE_THRESHOLD.put("Gamma_Empire_ShortKnife", 0.5f);
        WEAPON_AI_RANGE.put("Gamma_Empire_ShortKnife", 75f);

        WEAPON_CHARGE_THRESHOLD.put("Gamma_Empire_QingNiaoHalberd", 0.75f);
        WEAPON_RAD_OFFSET.put("Gamma_Empire_QingNiaoHalberd", -55f);
        WEAPON_AI_RANGE.put("Gamma_Empire_QingNiaoHalberd", 180f);

    }

    /**
     * DEFAULT has no ids and is chosen only when neither STAB nor CUT lists the weapon id. Such a
     * weapon gets no animation, and hitRebound ignores it.
     */
    private enum TYPE {DEFAULT,
        STAB("Gamma_Empire_ShortKnife", "\u7a81\u523a\u6b66\u56682"),
        CUT("Gamma_Empire_FeiLianRen", "Gamma_Empire_QingNiaoHalberd");
        
        /**
         * Each constant fills its own set from the varargs, so DEFAULT's set stays empty.
         */
        TYPE(String... weaponId) {
            ids.addAll(Arrays.asList(weaponId));
        }

        public boolean containsId(String id) {
            return ids.contains(id);
        }

        private final Set<String> ids = new HashSet<>();
    }

    /**
     * Set at first advance from the dev-mode setting. It decides whether the spawned explosions
     * draw their graphic.
     */
    boolean is_devMode = false;

    boolean init = false;
    /**
     * -1 when the slot's y is positive, otherwise 1. onFire multiplies the ship's current angular
     * velocity by it before adding the brandish spin.
     */
    int weaponSide;
    private WeaponAPI weapon;
    private TYPE type;
    private float direction;
    /**
     * Read once at initialization and used as the peak damage of the explosion spawned in onFire.
     */
    private float weaponDamage;

    /**
     * cy is the sprite's resting center y. The stab animation offsets from it and eases back to
     * it.
     */
    float cx, cy;
    /**
     * Last ship target read by the steering override. Left unchanged when the override is not
     * active.
     */
    public ShipAPI enemy = null;

    /**
     * WEAPON_LONG is the reach used to size the particle cones in onFire, defaulting to 0. The
     * decoration size is the base diameter of the nebula particles.
     */
    private static final Map<String, Float> WEAPON_LONG = new HashMap<>();
    private static final Map<String, Float> WEAPON_DECO_PARTICLE_SIZE = new HashMap<>();
    /**
     * The particle cone spans from shipAngle - MIN to shipAngle + MAX. Example for FeiLianRen at
     * shipAngle 0: from -80 to -12. The particle block needs both entries, so ShortKnife, which
     * has no MIN, spawns no particles.
     */
    private static final Map<String, Float> meleeSlashAngle_MIN = new HashMap<>();
    private static final Map<String, Float> meleeSlashAngle_MAX = new HashMap<>();

    /**
     * The BOOLEAN flag gates the fire explosion and flare. Missing angles default to 0 and missing
     * widths to the range 10..19; the length is passed straight to the flare.
     */
    private static final Map<String, Boolean> WEAPON_FLARE_ANGLE_BOOLEAN = new HashMap<>();
    private static final Map<String, Float> WEAPON_FLARE_ANGLE= new HashMap<>();
    private static final Map<String, Float> WEAPON_FLARE_WIDTH= new HashMap<>();
    private static final Map<String, Float> WEAPON_FLARE_WIDTH_MAX= new HashMap<>();
    private static final Map<String, Float> WEAPON_FLARE_LONG= new HashMap<>();

    /**
     * The fire explosion's radius is EX_CenterMaxRange and its core radius is EX_CenterRange.
     * Example for FeiLianRen: 110 and 75.
     */
    private static final Map<String, Float> EX_CenterRange = new HashMap<>();
    private static final Map<String, Float> EX_CenterMaxRange = new HashMap<>();

    static {
        WEAPON_LONG.put("Gamma_Empire_FeiLianRen", 78f);
        WEAPON_DECO_PARTICLE_SIZE.put("Gamma_Empire_FeiLianRen", 50f);
        meleeSlashAngle_MIN.put("Gamma_Empire_FeiLianRen", 80f);
        WEAPON_FLARE_ANGLE_BOOLEAN.put("Gamma_Empire_FeiLianRen", true);
        meleeSlashAngle_MAX.put("Gamma_Empire_FeiLianRen", -12f);
        EX_CenterRange.put("Gamma_Empire_FeiLianRen", 75f);
        EX_CenterMaxRange.put("Gamma_Empire_FeiLianRen", 110f);
        WEAPON_FLARE_LONG.put("Gamma_Empire_FeiLianRen", 450f);

        WEAPON_FLARE_ANGLE_BOOLEAN.put("Gamma_Empire_ShortKnife", true);
        WEAPON_FLARE_LONG.put("Gamma_Empire_ShortKnife", 200f);
        WEAPON_FLARE_WIDTH.put("Gamma_Empire_ShortKnife", 5f);
        WEAPON_FLARE_WIDTH_MAX.put("Gamma_Empire_ShortKnife", 10f);
        meleeSlashAngle_MAX.put("Gamma_Empire_ShortKnife", -12f);
        EX_CenterRange.put("Gamma_Empire_ShortKnife", 50f);
        EX_CenterMaxRange.put("Gamma_Empire_ShortKnife", 60f);

        WEAPON_LONG.put("Gamma_Empire_QingNiaoHalberd", 175f);
        WEAPON_DECO_PARTICLE_SIZE.put("Gamma_Empire_QingNiaoHalberd", 75f);
        meleeSlashAngle_MIN.put("Gamma_Empire_QingNiaoHalberd", 90f);
        WEAPON_FLARE_ANGLE_BOOLEAN.put("Gamma_Empire_QingNiaoHalberd", true);
        meleeSlashAngle_MAX.put("Gamma_Empire_QingNiaoHalberd", -27f);
        WEAPON_FLARE_WIDTH_MAX.put("Gamma_Empire_QingNiaoHalberd", 25f);
        EX_CenterRange.put("Gamma_Empire_QingNiaoHalberd", 80f);
        EX_CenterMaxRange.put("Gamma_Empire_QingNiaoHalberd", 180f);
        WEAPON_FLARE_ANGLE.put("Gamma_Empire_QingNiaoHalberd", 20f);
        WEAPON_FLARE_LONG.put("Gamma_Empire_QingNiaoHalberd", 550f);
    }


    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        // Nothing runs without an engine or while paused, including the one-time initialization.
        if (engine == null) return;
        if (engine.isPaused()) return;

        // 初始化
        if (!init) {
            // The flag is set first so this block runs only on the first unpaused frame. The
            // weapon, its side, its type, the sprite's rest center and its damage are cached here.
            init = true;
            this.weapon = weapon;
            weaponSide = weapon.getSlot().getLocation().y > 0 ? -1 : 1;

            // STAB is checked before CUT, so an id listed in both sets would stab.
            if (TYPE.STAB.containsId(weapon.getId())) {
                this.type = TYPE.STAB;
            } else if (TYPE.CUT.containsId(weapon.getId())) {
                this.type = TYPE.CUT;
            } else {
                this.type = TYPE.DEFAULT;
            }

            // Captured before any animation moves the sprite, so cy is the true rest position.
            cx = weapon.getSprite().getCenterX();
            cy = weapon.getSprite().getCenterY();

            // Dev mode turns on the explosion graphics through is_devMode and changes this
            // weapon's muzzle-flash particles.
            if (Global.getSettings().isDevMode()) {
                is_devMode = true;
                weapon.ensureClonedSpec();
                weapon.getMuzzleFlashSpec().setParticleColor(new Color(255, 255, 255, 255));
                weapon.getMuzzleFlashSpec().setParticleCount(10);
                weapon.getMuzzleFlashSpec().setParticleDuration(0.3f);
            }

            // Captured only here, so later changes to the weapon's damage do not reach the
            // explosion in onFire.
            this.weaponDamage = weapon.getDamage().getDamage();
        }

        // DEFAULT weapons skip animation but still get the steering and AI-flag handling below.
        if (type == TYPE.STAB) {
            stabAdvance(amount, engine, weapon);
        } else if(type == TYPE.CUT) {
            cutAdvance(amount, engine, weapon);
        }

        ShipAPI ship = weapon.getShip();
        if (engine.isPaused()) {
            return;
        }
        Global.getLogger(this.getClass()).info("Type=" + type);

        // A hulk or a ship out of play gets neither steering nor AI flags.
        if (ship.isHulk() || !engine.isEntityInPlay(ship)) {
            return;
        }

        // When the ship AI wants to back off or face for escort moves, this code steers the ship
        // at its target instead.
        if(ship.getAIFlags().hasFlag(ShipwideAIFlags.AIFlags.BACK_OFF) ||
            ship.getAIFlags().hasFlag(ShipwideAIFlags.AIFlags.FACING_OVERRIDE_FOR_MOVE_AND_ESCORT_MANEUVERS)) {

            float ship_facing = ship.getFacing();
            enemy = ship.getShipTarget();
            Vector2f ship_loc = ship.getLocation();

            if(enemy != null && !enemy.isHulk() && !enemy.isFighter()) {
                Vector2f enemy_loc = enemy.getLocation();
                // The intercept point uses the ship's top speed. When it is null the branch
                // commands nothing that frame.
                Vector2f best_intercept_loc = AIUtils.getBestInterceptPoint(ship_loc, ship.getMaxSpeed(), enemy_loc, enemy.getVelocity());
                float dist = MathUtils.getDistance(ship.getLocation(), enemy_loc);

                if(best_intercept_loc != null) {
                    direction = VectorUtils.getAngle(ship_loc, best_intercept_loc);

                    float aiPursueRange = 100f;
                    if(WEAPON_AI_RANGE.get(weapon.getId()) != null){
                        aiPursueRange = WEAPON_AI_RANGE.get(weapon.getId());
                    }

                    // Turns the short way round, across the 0/360 seam too.
                    float turn = MathUtils.getShortestRotation(ship_facing, direction);
                    // A negative shortest rotation means clockwise. Example: facing 10 and
                    // direction 350 give -20, so the ship turns right.
                    if(turn < 0) {
                        ship.giveCommand(ShipCommand.TURN_RIGHT, enemy, 1);
                    }
                    else {
                        ship.giveCommand(ShipCommand.TURN_LEFT, enemy, 1);
                    }
                    // Thrust is given only once the nose is within 2 degrees of the intercept
                    // heading, so the ship turns before it charges.
                    if(Math.abs(turn) < 2){
                        ship.giveCommand(ShipCommand.ACCELERATE, enemy, 1);
                    }
                    // While pursuing beyond the weapon range, the ship also accelerates regardless
                    // of heading.
                    if(ship.getAIFlags().hasFlag(ShipwideAIFlags.AIFlags.PURSUING) && dist > aiPursueRange) {
                        ship.giveCommand(ShipCommand.ACCELERATE, enemy, 1);
                    }
                    // Example: the halberd fires whenever the target's center is closer than 180.
                    if(dist < aiPursueRange){
                        ship.giveCommand(ShipCommand.FIRE, enemy, 1);
                    }
                }
            }
        }

        // Unless the weapon has the NO_RUSH tag, this is refreshed every frame. DO_NOT_BACK_OFF
        // lasts 0.1 s, so it lapses soon after this code stops running; the border flag is set for
        // a long time.
        ShipwideAIFlags flags = ship.getAIFlags();
        if (flags != null) {
            if (!weapon.getSpec().hasTag("Gamma_Melee_NO_RUSH")) {
                flags.setFlag(ShipwideAIFlags.AIFlags.DO_NOT_BACK_OFF, 0.1f);
                flags.setFlag(ShipwideAIFlags.AIFlags.DO_NOT_AVOID_BORDER, 99999f);
            }
        }
    }

    @Override
    public void onFire(DamagingProjectileAPI proj, WeaponAPI weapon, CombatEngineAPI engine) {
        // A dead or missing ship gets no effects, lunge or explosion.
        if (weapon == null || weapon.getShip() == null || !weapon.getShip().isAlive()) {
            return;
        }
        if (engine == null) {
            return;
        }

        Vector2f fireLoc = proj.getLocation();

        // From here the weapon is the one that launched the projectile.
        weapon = proj.getWeapon();
        Vector2f weaponCenter = weapon.getLocation();
        // A vector toward the weapon's world position with length 17.5, used as the shockwave
        // particle's velocity.
        Vector2f weaponCenterOffset = VectorUtils.resize(new Vector2f(weapon.getLocation()), 17.5F);


        ShipAPI ship = weapon.getShip();
        //获取要开始发射粒子的角度
        float shipAngle = VectorUtils.getAngle(ship.getLocation(), fireLoc);

        // Ids missing from the map get a reach of 0, which collapses the particle radii.
        float weaponLong = 0;
        if(WEAPON_LONG.get(weapon.getId())!=null){
            weaponLong = WEAPON_LONG.get(weapon.getId());
        }

        if (meleeSlashAngle_MIN.get(weapon.getId()) != null &&
                meleeSlashAngle_MAX.get(weapon.getId()) != null) {
            //冲击波特效
            engine.addHitParticle(weaponCenter, weaponCenterOffset, MathUtils.getRandomNumberInRange(10, 30), 0.75f, 1.13f, new Color(194, 102, 255, 75));

            // Nine rounds, each spawning a red nebula particle near the ship and a green smoke
            // particle near the weapon. The weapon cone's radius is drawn from weaponLong/2 - 10
            // to weaponLong + 5. Example for FeiLianRen: 29 to 83.
            for (int i = 0; i < 9; i++) {
                //武器周围的粒子坐标
                Vector2f particlePoint = MathUtils.getRandomPointInCone(weaponCenter, MathUtils.getRandomNumberInRange((weaponLong / 2F) - 10F, weaponLong + 5f),
                        normalizeAngle(shipAngle - meleeSlashAngle_MIN.get(weapon.getId())), normalizeAngle(shipAngle + meleeSlashAngle_MAX.get(weapon.getId())));
                // Each particle moves outward at 17.5 along its own position vector, plus a third
                // of the ship's velocity so it trails the ship.
                Vector2f particleVel = VectorUtils.resize(new Vector2f(particlePoint), 17.5F);

                particleVel = new Vector2f(particleVel.x + ship.getVelocity().x / 3F, particleVel.y + ship.getVelocity().y / 3F);


                //要追加粒子的坐标
                Vector2f shipParticlePoint = MathUtils.getRandomPointInCone(ship.getLocation(), MathUtils.getRandomNumberInRange((weaponLong / 5F), weaponLong / 2F),
                        normalizeAngle(shipAngle - meleeSlashAngle_MIN.get(weapon.getId())), normalizeAngle(shipAngle + meleeSlashAngle_MAX.get(weapon.getId())));
                // The ship-side cone uses a radius between weaponLong/5 and weaponLong/2. Example
                // for the halberd: 35 to 87.5.
                Vector2f shipParticleVel = VectorUtils.resize(new Vector2f(shipParticlePoint), 17.5F);

                shipParticleVel = new Vector2f(shipParticleVel.x + ship.getVelocity().x / 3F, shipParticleVel.y + ship.getVelocity().y / 3F);

                //根据武器方向发射红色星云粒子
                engine.addNebulaParticle(shipParticlePoint, shipParticleVel, MathUtils.getRandomNumberInRange(WEAPON_DECO_PARTICLE_SIZE.get(weapon.getId()),
                                WEAPON_DECO_PARTICLE_SIZE.get(weapon.getId()) + 20F), MathUtils.getRandomNumberInRange(0.125F, 0.5F), 0.25f, 1.13F, 0.8F,
                        new Color(255, 70, 70, 77));

                //绿色外围烟雾粒子
                engine.addNebulaSmokeParticle(particlePoint, particleVel, MathUtils.getRandomNumberInRange(WEAPON_DECO_PARTICLE_SIZE.get(weapon.getId()) + 10F,
                                WEAPON_DECO_PARTICLE_SIZE.get(weapon.getId()) + 30F),
                        MathUtils.getRandomNumberInRange(0.1F, 1F / 3F), 0.25f, 1.43F, 0.8F,
                        new Color(186, 255, 83, 100));

            }

            // Two negative swirls sit on the weapon and move at the ship's full velocity.
            for (int i = 0; i < 2; i++) {
                //负向漩涡星云粒子
                engine.addNegativeSwirlyNebulaParticle(weaponCenter, ship.getVelocity(), MathUtils.getRandomNumberInRange(WEAPON_DECO_PARTICLE_SIZE.get(weapon.getId()),
                                WEAPON_DECO_PARTICLE_SIZE.get(weapon.getId()) + 20F),
                        MathUtils.getRandomNumberInRange(0F, 0.1F), 0.25f, 1.13F, 0.8F,
                        new Color(18, 182, 12, 77));
            }
        }


        if (!weapon.isDisabled()) {
            // A positive value adds speed along the facing. A non-positive value adds its
            // magnitude along facing + 180, which is backward. Example for FeiLianRen: +45
            // forward.
            if (WEAPON_BRANDISH_FRONT_MOVE.get(weapon.getId())>0) {
                Vector2f.add(weapon.getShip().getVelocity(), MathUtils.getPoint(new Vector2f(), WEAPON_BRANDISH_FRONT_MOVE.get(weapon.getId()), weapon.getShip().getFacing()), weapon.getShip().getVelocity());
            } else {
                Vector2f.add(weapon.getShip().getVelocity(), MathUtils.getPoint(new Vector2f(), -WEAPON_BRANDISH_FRONT_MOVE.get(weapon.getId()), weapon.getShip().getFacing() + 180f), weapon.getShip().getVelocity());
            }
            // The current spin is scaled by weaponSide, then a random push is added. Example for
            // ShortKnife with side 1 and spin 5: the result is 15 to 45.
            weapon.getShip().setAngularVelocity(weaponSide * weapon.getShip().getAngularVelocity()
                    + MathUtils.getRandomNumberInRange(WEAPON_BRANDISH_FORCE_MIN.get(weapon.getId()), WEAPON_BRANDISH_FORCE_MAX.get(weapon.getId()))
            );
        }

        // Damage falls from weaponDamage to weaponDamage / 3 across the radius. The collision
        // classes are the same as the other explosions in this code.
        DamagingExplosionSpec Blade_EX = new DamagingExplosionSpec(0.1f, EX_CenterMaxRange.get(weapon.getId()),
                EX_CenterRange.get(weapon.getId()),
                weaponDamage, weaponDamage /3F, CollisionClass.PROJECTILE_NO_FF, CollisionClass.PROJECTILE_FIGHTER, 7f, 5f, 6f, 10, new Color(163, 201, 102, 75), new Color(91, 133, 76, 75));

        Blade_EX.setDamageType(DamageType.HIGH_EXPLOSIVE);
        Blade_EX.setDetailedExplosionFlashColorCore(new Color(255, 200, 200, 30));
        Blade_EX.setDetailedExplosionFlashColorFringe(new Color(152, 195, 196, 15));
        Blade_EX.setDetailedExplosionFlashRadius(85F);
        // Only the dev-mode graphic and the swoosh sound show the explosion; the particles above
        // are the visible slash.
        Blade_EX.setShowGraphic(is_devMode);
        Blade_EX.setSoundSetId("Gamma_Melee_swoosh");

        // The fire point is only a starting value; one of the branches below replaces it.
        Vector2f finalPoint = weapon.getFirePoint(0);
        // lineLength is read from the two maps in turn, so for the shown ids the later map's value
        // is what ends up used. lineLengthAI is a fixed 100.
        float lineLength = 25F;
        float lineLengthAI= 100F;
        if(CutWeaponExProj_Loc.get(weapon.getId()) != null){
            lineLength = CutWeaponExProj_Loc.get(weapon.getId());
        }
        if(CutWeaponExProj_Loc_AI.get(weapon.getId()) != null){
            lineLength = CutWeaponExProj_Loc_AI.get(weapon.getId());
        }

        float radOffset = 0;
        if(WEAPON_RAD_OFFSET.get(weapon.getId()) != null){
            radOffset = WEAPON_RAD_OFFSET.get(weapon.getId());
        }

        // For a non-player captain, the explosion sits lineLength from the weapon along shipAngle
        // + radOffset. Example for the halberd: 80 units at shipAngle - 55. Otherwise the distance
        // is 100.
        if(!weapon.getShip().getCaptain().isPlayer()) {
            Vector2f newToTargetLine = I18nUtil.CustomDirectionalVector2D(lineLength, shipAngle + radOffset);
            finalPoint = I18nUtil.CustomVector2DADD(newToTargetLine, weapon.getLocation());
        } else if(weapon.getShip().getCaptain().isPlayer() || weapon.getShip().getShipAI() == null) {
            Vector2f newToTargetLine = I18nUtil.CustomDirectionalVector2D(lineLengthAI, shipAngle + radOffset);
            finalPoint = I18nUtil.CustomVector2DADD(newToTargetLine, weapon.getLocation());
        }

        // The blade explosion is spawned only when this flag is true.
        if (WEAPON_FLARE_ANGLE_BOOLEAN.get(weapon.getId())) {
                //追加线虚拟
                Vector2f flareTargetLine = VectorUtils.rotate(new Vector2f(0f, lineLength + 10), shipAngle + radOffset);

                // The flare is anchored lineLength + 10 away from the fire point, along the
                // rotated vector.
                Vector2f flarePoint = I18nUtil.CustomVector2DADD(flareTargetLine, weapon.getFirePoint(0));

                engine.spawnDamagingExplosion(Blade_EX, weapon.getShip(), finalPoint);

                float flareAngleFinal = 0;
                float flareWidth = 10F;
                float flareWidthMax = 19f;
                if(WEAPON_FLARE_ANGLE.get(weapon.getId())!= null){
                    flareAngleFinal = WEAPON_FLARE_ANGLE.get(weapon.getId());
                }

                if(WEAPON_FLARE_WIDTH.get(weapon.getId())!= null){
                    flareWidth = WEAPON_FLARE_WIDTH.get(weapon.getId());
                }

                if(WEAPON_FLARE_WIDTH_MAX.get(weapon.getId())!= null){
                    flareWidthMax = WEAPON_FLARE_WIDTH_MAX.get(weapon.getId());
                }

                // The flare width is drawn anew each shot between the chosen minimum and maximum.
                MagicLensFlare.createSharpFlare(engine, ship, flarePoint, MathUtils.getRandomNumberInRange(flareWidth, flareWidthMax),
                        WEAPON_FLARE_LONG.get(weapon.getId()),
                        flareAngleFinal,
                        new Color(187, 245, 94, 175), Color.white);
        }
    }

    private float stabYRecorder = 0f;
    private float stabMovementOffsetY = 0f;

    /**
     * Seconds left in the current thrust. It is zero when idle and reset to zero on overload,
     * venting or death.
     */
    float stabbing = 0f;
    /**
     * Set by hitRebound. While rebound is positive, it makes the sprite hold at the rebound offset
     * instead of cy.
     */
    private boolean should_stabRebound = false;

    private static final Map<String, Float> StabWeaponChargeUpY = new HashMap<>();
    private static final Map<String, Float> StabWeaponChargeDownY = new HashMap<>();
    private static final Map<String, Float> StabWeaponActionTime = new HashMap<>();
    private static final Map<String, Float> StabWeaponBrandishMove_RECOVER = new HashMap<>();
    private static final Map<String, Float> StabWeaponReboundY = new HashMap<>();
    private static final Map<String, Float> StabWeaponArmorBreak = new HashMap<>();
    private static final Map<String, Float> StabWeaponArmorBreak_MAX = new HashMap<>();

    static {
        // Offsets are in sprite pixels from cy. UpY is reached at full charge, and ChargeDownY is
        // subtracted for the thrust. RECOVER is the easing rate per second. ArmorBreak is the
        // local armor below which the stab goes through, and ArmorBreak_MAX is the armor at which
        // the rebound reaches 1.
        StabWeaponChargeUpY.put("Gamma_Empire_ShortKnife", 10f);
        StabWeaponChargeDownY.put("Gamma_Empire_ShortKnife", 18f);
        StabWeaponActionTime.put("Gamma_Empire_ShortKnife", 0.1f);
        StabWeaponBrandishMove_RECOVER.put("Gamma_Empire_ShortKnife", 8f);
        StabWeaponReboundY.put("Gamma_Empire_ShortKnife", -9f);
        StabWeaponArmorBreak.put("Gamma_Empire_ShortKnife", 450f);
        StabWeaponArmorBreak_MAX.put("Gamma_Empire_ShortKnife", 1000f);
    }

    private void stabAdvance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        // 跳过过载、排幅和死掉的单位
        if (weapon.getShip().getFluxTracker().isOverloadedOrVenting() || !weapon.getShip().isAlive()) {
            // Only the thrust timer is cleared. A pending rebound still resumes once the ship
            // recovers.
            stabbing = 0f;
            return;
        }
        // The weapon counts as winding up only while it holds charge with no cooldown left.
        boolean isChargeUp = weapon.getChargeLevel() > 0 && weapon.getCooldownRemaining() == 0;
        float actionTime = StabWeaponActionTime.get(weapon.getId());
        float shipFacing = weapon.getShip().getFacing();

        float chargeThreshold = 0.5f;

        if(WEAPON_CHARGE_THRESHOLD.get(weapon.getId()) != null){
            chargeThreshold = WEAPON_CHARGE_THRESHOLD.get(weapon.getId());
        }

        // Example for ShortKnife: 0.5 * 0.1 = 0.05, so a charge above 0.95 switches to the thrust
        // branch.
        if (isChargeUp && weapon.getChargeLevel() > 1f - ((chargeThreshold)*actionTime)) {
            isChargeUp = false;
        }

        // The timer is armed once per windup and not reset while it is already running.
        if (stabbing <= 0 && isChargeUp) {
            stabbing = actionTime;
        }
        boolean noTurn = false;
        if (stabbing > 0) {
            Global.getLogger(this.getClass()).info("stabbing=" + stabbing);
            noTurn = true;

            float y;
            if (isChargeUp) {
                // The sprite follows the charge. Example for ShortKnife at charge 0.5: y = cy + 5.
                y = StabWeaponChargeUpY.get(weapon.getId()) * weapon.getChargeLevel();
                y += cy; // 修正原点
                Global.getLogger(this.getClass()).info("cy=" + cy);
                Global.getLogger(this.getClass()).info("y=" + y);
            } else {
                Global.getLogger(this.getClass()).info("OUT");
                // After release the timer counts down and level goes from 1 to 0. y = (10 - 18) *
                // level + cy, which starts near cy - 8 and returns to cy. Example: at stabbing
                // 0.05 the level is 0.5, so y = cy - 4.
                stabbing = Math.max(0F, stabbing - amount);
                float level = stabbing / actionTime;
                float chargeDownY = StabWeaponChargeDownY.get(weapon.getId());
                y = StabWeaponChargeUpY.get(weapon.getId()) - chargeDownY;
                y = y * level;
                y += cy;
                Global.getLogger(this.getClass()).info("y=" + y);
            }
            weapon.getSprite().setCenterY(y);
        }
        // rebound is shared with the cut path. It decays by recover, 4 per second, so a full
        // rebound of 1 lasts 0.25 s.
        if (rebound > 0) {
            noTurn = true;
            float reboundOffsetY = 0f;
            if(should_stabRebound) {
                reboundOffsetY = StabWeaponReboundY.get(weapon.getId());
            }
            weapon.getSprite().setCenterY(cy + reboundOffsetY);
            rebound -= recover * amount;
            Global.getLogger(this.getClass()).info("rebound=" + rebound);
        }

        // 挂起武器角度管理
        weapon.setSuspendAutomaticTurning(noTurn);
        // 没冲刺，朝前位置靠近
        if (!noTurn) {
            // Outside any thrust or rebound, the sprite eases back to cy without overshooting.
            // Example: offset -3 at 8 per second over 0.1 s becomes -2.2.
            float currentY = weapon.getSprite().getCenterY();
            if (currentY != cy) {
                float offset = currentY - cy;
                // 移动，但方向一定是回正
                float yRecoverRate = StabWeaponBrandishMove_RECOVER.get(weapon.getId());
                if (offset < 0) {
                    offset = Math.min(0, offset + amount * yRecoverRate);
                } else {
                    offset = Math.max(0, offset - amount * yRecoverRate);
                }
                weapon.getSprite().setCenterY(cy + offset);
            }
        }
        // Automatic turning stays suspended while the weapon animates and is released when it is
        // idle.
        weapon.setSuspendAutomaticTurning(noTurn);
    }

    /**
     * cutStartAngle is the weapon's angle relative to the ship's facing when the swing began.
     * rebound runs from 0 up to 1 and is decayed by recover per second.
     */
    private float cutStartAngle = 0f;
    float cutting = 0f;
    float rebound = 0f;
    float recover = 4f;

    /**
     * ChargeUpAngle is the backswing in degrees at full charge, and ChargeDownAngle is where the
     * downswing ends, both relative to cutStartAngle. Rebound is the degrees per second per unit
     * of rebound. BreakThrough is the damage of the cut-through explosion, and ExProj_Loc is the
     * distance at which the fire explosion is placed.
     */
    private static final Map<String, Float> CutWeaponChargeUpAngle = new HashMap<>();
    private static final Map<String, Float> CutWeaponChargeDownAngle = new HashMap<>();
    private static final Map<String, Float> CutWeaponRebound = new HashMap<>();
    private static final Map<String, Float> CutWeaponActionTime = new HashMap<>();
    private static final Map<String, Float> CutWeaponArmorBreak = new HashMap<>();
    private static final Map<String, Float> CutWeaponArmorBreak_MAX = new HashMap<>();
    private static final Map<String, Float> CutWeaponArmorBreakThrough = new HashMap<>();
    private static final Map<String, Float> CutWeaponExProj_Loc = new HashMap<>();
    private static final Map<String, Float> CutWeaponExProj_Loc_AI = new HashMap<>();
    static {
        CutWeaponChargeUpAngle.put("Gamma_Empire_FeiLianRen", 90f);
        CutWeaponChargeDownAngle.put("Gamma_Empire_FeiLianRen", -90f);
        CutWeaponRebound.put("Gamma_Empire_FeiLianRen", 120f);
        CutWeaponActionTime.put("Gamma_Empire_FeiLianRen", 0.1f);
        CutWeaponArmorBreak.put("Gamma_Empire_FeiLianRen", 550f);
        CutWeaponArmorBreak_MAX.put("Gamma_Empire_FeiLianRen", 1500f);
        CutWeaponArmorBreakThrough.put("Gamma_Empire_FeiLianRen", 250f);
        CutWeaponExProj_Loc.put("Gamma_Empire_FeiLianRen", 47F);
        CutWeaponExProj_Loc_AI.put("Gamma_Empire_FeiLianRen", 55F);

        CutWeaponChargeUpAngle.put("Gamma_Empire_QingNiaoHalberd", 140f);
        CutWeaponChargeDownAngle.put("Gamma_Empire_QingNiaoHalberd", -90f);
        CutWeaponRebound.put("Gamma_Empire_QingNiaoHalberd", 120f);
        CutWeaponActionTime.put("Gamma_Empire_QingNiaoHalberd", 0.15f);
        CutWeaponArmorBreak.put("Gamma_Empire_QingNiaoHalberd", 900f);
        CutWeaponArmorBreak_MAX.put("Gamma_Empire_QingNiaoHalberd", 2000f);
        CutWeaponArmorBreakThrough.put("Gamma_Empire_QingNiaoHalberd", 400f);
        CutWeaponExProj_Loc.put("Gamma_Empire_QingNiaoHalberd", 90F);
        CutWeaponExProj_Loc_AI.put("Gamma_Empire_QingNiaoHalberd", 80F);
    }

    /**
     * The backswing offset reached during the windup, which the downswing interpolates from.
     */
    private float facingRecorder = 0f;

    private void cutAdvance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        // 跳过过载、排幅和死掉的单位
        if (weapon.getShip().getFluxTracker().isOverloadedOrVenting() || !weapon.getShip().isAlive()) {
            // Clearing the timer ends any swing in progress. A pending rebound is kept.
            cutting = 0f;
            return;
        }

        // The windup test and threshold match stabAdvance. Example for FeiLianRen: a charge above
        // 0.95 ends the backswing.
        boolean isChargeUp = weapon.getChargeLevel() > 0 && weapon.getCooldownRemaining() == 0;
        float actionTime = CutWeaponActionTime.get(weapon.getId());

        float chargeThreshold = 0.5f;

        if(WEAPON_CHARGE_THRESHOLD.get(weapon.getId()) != null){
            chargeThreshold = WEAPON_CHARGE_THRESHOLD.get(weapon.getId());
        }

        if (isChargeUp && weapon.getChargeLevel() > 1f - (chargeThreshold*actionTime)) {
            isChargeUp = false;
        }

        // 读取数值时，相对的角度不应该拿到绝对的进行操作
        float shipFacing = weapon.getShip().getFacing();
        // The start is stored relative to facing, so the arc stays attached to the hull if the
        // ship turns mid-swing.
        if (cutting <= 0 && isChargeUp) {
            cutting = actionTime;
            // 记录斩切原点
            cutStartAngle = normalizeAngle(weapon.getCurrAngle() - shipFacing);
        }
        boolean noTurn = false;
        if (cutting > 0) {
            noTurn = true;

            float angle ;
            if (isChargeUp) {
                // Example for FeiLianRen at charge 0.5: 45 degrees past the start, which is also
                // recorded for the downswing.
                angle = CutWeaponChargeUpAngle.get(weapon.getId()) * weapon.getChargeLevel();
                facingRecorder = angle;
                angle += (cutStartAngle + shipFacing);
                angle = normalizeAngle(angle);
            } else {
                // The relative angle goes from facingRecorder at level 1 to ChargeDownAngle at
                // level 0. Example: with a recorded 85 and -90 at level 0.5, (85 + 90) * 0.5 - 90
                // = -2.5.
                cutting = Math.max(0F, cutting - amount);
                float level = cutting / actionTime;
                float chargeDownAngle = CutWeaponChargeDownAngle.get(weapon.getId());
                angle = facingRecorder - chargeDownAngle;
                angle = angle * level;
                angle = normalizeAngle(angle + chargeDownAngle + shipFacing + cutStartAngle);
            }
            weapon.setCurrAngle(angle);
        }
        // Each frame the rebound adds amount * 120 * rebound degrees. Example: rebound 1 at 1/60 s
        // gives 2 degrees, while rebound drops by 4/60.
        if (rebound > 0) {
            noTurn = true;
            weapon.setCurrAngle(normalizeAngle(amount * CutWeaponRebound.get(weapon.getId()) * rebound
                                              + weapon.getCurrAngle()));
            rebound -= recover * amount;
        }
        // 挂起武器角度管理
        weapon.setSuspendAutomaticTurning(noTurn);
    }

    /**
     * Called on the weapon's own instance from onHit. Zero and negative forces do nothing, so a
     * target whose hull armor is at or below the break value gives no rebound.
     */
    public void hitRebound(float reboundForce) {
        if (reboundForce <= 0) {
            return;
        }
        if (type == TYPE.CUT) {
            // The swing is cancelled and the blade is knocked back at once by 120 * force degrees.
            // Example: a force of 0.5 gives 60 degrees. The per-frame rebound in cutAdvance then
            // continues the push.
            cutting = 0.0F;
            rebound = reboundForce;
            weapon.setCurrAngle(normalizeAngle(CutWeaponRebound.get(weapon.getId()) * rebound
                                              + weapon.getCurrAngle()));
        } else if (type == TYPE.STAB) {
            rebound = reboundForce;
            should_stabRebound = true;
        }
    }

    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
        // 获取武器抛射物，杜绝空数据
        WeaponAPI weapon = projectile.getWeapon();
        if (weapon == null) {
            return;
        }
        // 清除抛射物自身的伤害，伤害由爆炸结算
        projectile.getDamage().setDamage(0f);

        // The rebound must change the state of the firing weapon's plugin, so it is fetched from
        // the weapon rather than using this instance.
        EveryFrameWeaponEffectPlugin effectPlugin = weapon.getEffectPlugin();
        if (effectPlugin instanceof Gamma_Empire_BladeMelee) {
            Global.getLogger(this.getClass()).info("hasEffect");
            Gamma_Empire_BladeMelee plugin = (Gamma_Empire_BladeMelee) effectPlugin;
            // 计算单位的装甲值
            float targetArmor = 0;
            if (plugin.type == TYPE.CUT) {
                boolean is_cutThrough = false;
                // Asteroids are always cut through.
                if (target instanceof CombatAsteroidAPI) {
                    is_cutThrough = true; // 砍断小行星
                }

                if (target instanceof ShipAPI) {
                    ShipAPI shipTarget = (ShipAPI) target;
                    // The hull's rated armor sets the rebound strength. Breaking through depends
                    // on the average armor in a 30-degree slice facing the hit point.
                    targetArmor = shipTarget.getHullSpec().getArmorRating();

                    // 获取被击中点的装甲值
                    float attackPartArmor = shipTarget.getAverageArmorInSlice(VectorUtils.getAngle(target.getLocation(), point), 30F);
                    is_cutThrough = attackPartArmor < CutWeaponArmorBreak.get(weapon.getId());
                }

                // Example for FeiLianRen against a hull rated 1200: 1200 - 550 = 650.
                targetArmor -= CutWeaponArmorBreak.get(weapon.getId());
                // The rebound is min(1, 650 / (1500 - 550)) ≈ 0.68.
                if (is_cutThrough) {
                    // The break-through blast is energy damage with radius 100 and core 50,
                    // falling from BreakThrough to 0. It is centered on the hit point.
                    DamagingExplosionSpec Blade_EX2 = new DamagingExplosionSpec(0.1f, 100.0F,
                            50F,
                            CutWeaponArmorBreakThrough.get(weapon.getId()),
                            0f, CollisionClass.PROJECTILE_NO_FF, CollisionClass.PROJECTILE_FIGHTER, 7f, 5f, 6f, 10, new Color(163, 201, 102, 75), new Color(91, 133, 76, 75));
                    Blade_EX2.setDamageType(DamageType.ENERGY);
                    Blade_EX2.setDetailedExplosionFlashColorCore(new Color(255, 200, 200, 30));
                    Blade_EX2.setDetailedExplosionFlashColorFringe(new Color(152, 195, 196, 15));
                    Blade_EX2.setDetailedExplosionFlashRadius(85F);
                    Blade_EX2.setShowGraphic(plugin.is_devMode);
                    Blade_EX2.setSoundSetId("Gamma_Melee_knife_stab_hit");
                    engine.spawnDamagingExplosion(Blade_EX2, weapon.getShip(), point);
                    // The flare points outward from the target's center through the hit point,
                    // with a random spread of up to 30 degrees.
                    MagicLensFlare.createSharpFlare(engine, projectile.getSource(), point, MathUtils.getRandomNumberInRange(7F, 15F), 722, MathUtils.getRandomNumberInRange(-30, 30) + VectorUtils.getAngle(target.getLocation(), point), new Color(187, 245, 94, 175), Color.white);
                    for (int i = 0; i < 2; i++) {
                        engine.addNegativeNebulaParticle(point, new Vector2f(0, 0), MathUtils.getRandomNumberInRange(WEAPON_DECO_PARTICLE_SIZE.get(weapon.getId()) * 2F,
                                        WEAPON_DECO_PARTICLE_SIZE.get(weapon.getId()) * 3F), MathUtils.getRandomNumberInRange(0.25F, 0.5F),
                                0.25F, 1.43F, 1F, new Color(83, 223, 255, 100));
                    }

                } else {
                    // 没砍出来，反弹
                    plugin.hitRebound(Math.min(1f, targetArmor / (CutWeaponArmorBreak_MAX.get(weapon.getId()) - CutWeaponArmorBreak.get(weapon.getId()))));

                }
                // 青鸟戟：命中后自身后撤并扰动目标旋转
                if(weapon.getId().equals("Gamma_Empire_QingNiaoHalberd")){
                    // The halberd recoils backward by 2.1 * 50 = 105 speed on every hit. Only
                    // unshielded hits reverse the target's spin and add (1000 / mass) * 45 *
                    // random(40..70). Example: a mass of 1000 gives 1800 to 3150.
                    Vector2f.add(weapon.getShip().getVelocity(), MathUtils.getPoint(new Vector2f(), 2.1f*WEAPON_BRANDISH_FRONT_MOVE.get(weapon.getId()), weapon.getShip().getFacing() + 180f), weapon.getShip().getVelocity());

                    if (!shieldHit) {
                        target.setAngularVelocity(
                                -target.getAngularVelocity()
                                        + (1000F / target.getMass())
                                        * 45f
                                        * MathUtils.getRandomNumberInRange(WEAPON_BRANDISH_FORCE_MIN.get(weapon.getId()), WEAPON_BRANDISH_FORCE_MAX.get(weapon.getId()))
                        );
                    }
                }

            }
            // 处理点刺刀
            if (plugin.type == TYPE.STAB) {
                boolean is_cutThrough = false;
                if (target instanceof CombatAsteroidAPI) {
                    // The armor is set 100 above the break value, but because is_cutThrough is
                    // true no rebound follows.
                    targetArmor = StabWeaponArmorBreak.get(weapon.getId()) + 100f;
                    is_cutThrough = true; // 钻透小行星
                }
                // 计算单位的装甲值
                if (target instanceof ShipAPI) {
                    ShipAPI shipTarget = (ShipAPI) target;
                    targetArmor = shipTarget.getHullSpec().getArmorRating();

                    // 获取被击中点的装甲值
                    float attackPartArmor = shipTarget.getAverageArmorInSlice(VectorUtils.getAngle(target.getLocation(), point), 30F);
                    is_cutThrough = attackPartArmor < StabWeaponArmorBreak.get(weapon.getId());
                }
                // Example for ShortKnife against a hull rated 800: rebound = min(1, 350 / 550) ≈
                // 0.64.
                targetArmor -= StabWeaponArmorBreak.get(weapon.getId());
                if (!is_cutThrough) {
                    // 没钻出来，反弹
                    plugin.hitRebound(Math.min(1f, targetArmor / (StabWeaponArmorBreak_MAX.get(weapon.getId()) - StabWeaponArmorBreak.get(weapon.getId()))));
                }

                // ShortKnife only. The target's hull level must be at most 0.1 or its hitpoints at
                // most 1000, the hit must not strike a shield, and a 25% roll must pass.
                if(weapon.getId().equals("Gamma_Empire_ShortKnife") &&
                        (target.getHullLevel()<= 0.1f ||
                                target.getHitpoints()<=1000f) && Math.random() < 0.25 && !shieldHit){
                    // A tiny blast of radius 5 and core 1 at the target's center, dealing 6000
                    // falling to 5000.
                    DamagingExplosionSpec KILL = new DamagingExplosionSpec(0.1f, 5.0F,
                            1.0F,
                            6000.0F, 5000.0F, CollisionClass.PROJECTILE_NO_FF, CollisionClass.PROJECTILE_FIGHTER, 7f, 5f, 6f, 10, new Color(163, 201, 102, 75), new Color(91, 133, 76, 75));

                    KILL.setDamageType(DamageType.ENERGY);
                    KILL.setDetailedExplosionFlashColorCore(new Color(255, 200, 200, 30));
                    KILL.setDetailedExplosionFlashColorFringe(new Color(152, 195, 196, 15));
                    KILL.setDetailedExplosionFlashRadius(85F);
                    KILL.setShowGraphic(plugin.is_devMode);
                    KILL.setSoundSetId("Gamma_Melee_knife_stab_hit");

                    engine.spawnDamagingExplosion(KILL, weapon.getShip(), target.getLocation());

                    // The two flares share one random angle and point in opposite directions.
                    float randomFlareAngle = (float) Math.random() * 360f;
                    MagicLensFlare.createSharpFlare(engine, weapon.getShip(), point, 9, 450, randomFlareAngle, new Color(187, 245, 94, 175), Color.white);
                    MagicLensFlare.createSharpFlare(engine, weapon.getShip(), point, 5, 1000, randomFlareAngle + 180f, new Color(187, 245, 94, 175), Color.white);
                }

            }
        }
    }

    /**
     * Folds any angle into the range -180 to 180 by whole turns. Example: 370 becomes 10 and -190
     * becomes 170. Values of exactly ±180 are left unchanged.
     */
    private float normalizeAngle(float angle) {
        while (angle > 180f) {
            angle -= 360f;
        }
        while (angle < -180f) {
            angle += 360f;
        }
        return angle;
    }

}
