/*
 * Drives a melee weapon on a Starsector ship each combat frame: at full blade charge it shoves and
 * spins the ship, swings and tilts the blade sprite, spawns a damaging explosion with particles at
 * the strike point, and slides the sprite forward and back. On the first frame with a known ship,
 * runOnce binds the ship, records the weapon under a role chosen by its slot id, gives the ship
 * the fighter collision class and installs a reckless default AI, and advance then reads those
 * fields every frame. While the AI is backing off or holding a facing override, advance steers the
 * ship to an intercept point on its target and fires in close. Tuning comes from static maps keyed
 * by weapon id, and a weapon missing from them gets no swing logic.
 */
package data.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lwjgl.util.vector.Vector2f;

public class Gamma_Empire_BladeMelee_Old implements EveryFrameWeaponEffectPlugin {

    /**
     * Guards the one-time side detection in advance; separate from runOnce(WeaponAPI), which is
     * retried each frame until the weapon reports a ship.
     */
    private boolean runOnce = false;
     @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
         // ship is assigned in runOnce(WeaponAPI), on the first frame; nothing runs without it.
         if (ship == null) runOnce(weapon);
         // Returns while there is no combat engine or the weapon still has no ship, so runOnce is
         // tried again on the next frame.
         if (Global.getCombatEngine() == null ||ship==null) {
            return;
        }
         if (!runOnce) {
            runOnce = true;
            // weapon_Side is the sign applied to swing, tilt and spin: a slot with positive y gets
            // -1, negative y gets 1, and a slot on the centre line keeps the default 1.
            if(weapon.getSlot().getLocation().y!=0){
            weapon_Side=weapon.getSlot().getLocation().y>0?-1:1;
            }
        }
        if (!engine.isPaused()) {
            // Wrecked ships and ships out of play return here, which also skips the flag, blade
            // and shield code below for that frame.
            if (ship.isHulk()||!engine.isEntityInPlay(ship)) {
                return;
            }

            //ai
            if (ship.getAIFlags().hasFlag(ShipwideAIFlags.AIFlags.BACK_OFF)||ship.getAIFlags().hasFlag(ShipwideAIFlags.AIFlags.FACING_OVERRIDE_FOR_MOVE_AND_ESCORT_MANEUVERS)) {
                float ship_facing = ship.getFacing();
                enemy= ship.getShipTarget();
                Vector2f ship_loc = ship.getLocation();
                //敌人可用
                if(enemy!=null && !enemy.isHulk() &&!enemy.isFighter()) {
                    Vector2f enemy_loc = enemy.getLocation();
                    //获取拦截点
                    Vector2f best_intercept_loc = AIUtils.getBestInterceptPoint(ship_loc, ship.getMaxSpeed(), enemy_loc, enemy.getVelocity());
                    //目标距离
                    float dist = MathUtils.getDistance(ship.getLocation(), enemy_loc);
                    // With no intercept point, no turn, thrust or fire command is given this
                    // frame.
                    if (best_intercept_loc != null) {
                        //拦截点角度
                        direction = VectorUtils.getAngle(ship_loc, best_intercept_loc);
                        // Turns the short way round to the intercept angle, across the 0/360
                        // seam too; both values are in degrees.
                        float turn = MathUtils.getShortestRotation(ship_facing, direction);
                        // A negative rotation gets TURN_RIGHT and anything else, including exactly
                        // zero, gets TURN_LEFT, so a turn command is issued even when already
                        // aligned.
                        if (turn < 0) {
                            //向右转
                            ship.giveCommand(ShipCommand.TURN_RIGHT, enemy, 1);
                        } else {
                            ship.giveCommand(ShipCommand.TURN_LEFT, enemy, 1);
                        }
                        //加速
                        if (Math.abs(turn) < 2) {
                            // Thrust is added only once the facing is within 2 degrees of the
                            // intercept angle; a turn of 1.5 accelerates, a turn of 3 only turns.
                            ship.giveCommand(ShipCommand.ACCELERATE, enemy, 1);
                        }

                        // A pursuing ship farther than 100 units also thrusts whatever its
                        // alignment, so ACCELERATE can be issued twice in one frame.
                        if (ship.getAIFlags().hasFlag(ShipwideAIFlags.AIFlags.PURSUING) && dist > 100) {
                            ship.giveCommand(ShipCommand.ACCELERATE, enemy, 1);
                        }

                        // Inside 100 units a FIRE command is given at the target.
                        if (dist < 100) {
                            ship.giveCommand(ShipCommand.FIRE, enemy, 1);
                        }
                    }
                }
            }
        }
            // This sits outside the pause check, so it runs on paused frames too; DO_NOT_BACK_OFF
            // lasts only 0.1 s and must be renewed every frame, while DO_NOT_AVOID_BORDER is set
            // for a very long span.
            ShipwideAIFlags flags = ship.getAIFlags();
            if(flags != null) {
                flags.setFlag(ShipwideAIFlags.AIFlags.DO_NOT_BACK_OFF, .1f);
                flags.setFlag(ShipwideAIFlags.AIFlags.DO_NOT_AVOID_BORDER, 99999f);
            }

            // Swing, slide and explosion all need Blade plus this weapon's entries in the three
            // force maps; the slide step also reads the WEAPON_MOVE, WEAPON_MOVE_MAX and
            // WEAPON_MOVE_RECOVER maps.
            if (Blade != null && WEAPON_BRANDISH_FORCE_MIN.get(weapon.getId()) != null && WEAPON_BRANDISH_FORCE_MAX.get(weapon.getId()) != null && WEAPON_BRANDISH_FRONT_MOVE.get(weapon.getId()) != null ) {
            // At full charge the swing starts and the ship is shoved on every such frame, not once
            // per shot.
            if (Blade.getChargeLevel() >= 1) {
                isSwing = true;
                // FRONT_MOVE is added straight to velocity each frame along the weapon's current
                // angle; a negative value such as -30 becomes 30 along the angle plus 180, so the
                // ship is pushed backwards. FeiLianRen adds 45 per charged frame.
                if (WEAPON_BRANDISH_FRONT_MOVE.get(weapon.getId()) > 0) {
                    Vector2f.add(weapon.getShip().getVelocity(), MathUtils.getPoint(new Vector2f(), WEAPON_BRANDISH_FRONT_MOVE.get(weapon.getId()), weapon.getCurrAngle()), weapon.getShip().getVelocity());
                } else {
                    Vector2f.add(weapon.getShip().getVelocity(), MathUtils.getPoint(new Vector2f(), -WEAPON_BRANDISH_FRONT_MOVE.get(weapon.getId()), weapon.getCurrAngle() + 180), weapon.getShip().getVelocity());
                }


                // New spin is the current angular velocity times weapon_Side plus a random amount
                // in the force range; with side -1, current 20 and the ShortKnife range 30 to 50,
                // the result is -20 plus 30..50, so 10 to 30.
                weapon.getShip().setAngularVelocity(weapon_Side * weapon.getShip().getAngularVelocity() + MathUtils.getRandomNumberInRange(WEAPON_BRANDISH_FORCE_MIN.get(weapon.getId()), WEAPON_BRANDISH_FORCE_MAX.get(weapon.getId())));
            }
                if(WEAPON_BRANDISH_WEAPON_MOVE.get(weapon.getId())!=null) {
                    if(weapon.getSprite() != null) {
                        // Each frame at full charge the slide offset grows by WEAPON_MOVE up to
                        // WEAPON_MOVE_MAX; ShortKnife goes 10, 20, then 28.
                        if(weapon.getChargeLevel()==1) {
                            //武器在此通道位移
                            melee_BRANDISH_front_F = Math.min(WEAPON_BRANDISH_WEAPON_MOVE_MAX.get(weapon.getId()),melee_BRANDISH_front_F+WEAPON_BRANDISH_WEAPON_MOVE.get(weapon.getId()));
                            melee_Recover=true;
                        }
                        // Recovery runs in the same frame as growth, pulling the offset back at
                        // RECOVER units per second. For FeiLianRen with amount 1/60 that is about
                        // 0.42 per frame, so the offset sits near 24.6 while charged, then takes
                        // about a second to reach 0, where melee_Recover clears.
                        if(WEAPON_BRANDISH_WEAPON_MOVE.get(weapon.getId())>=0&&melee_Recover){
                            melee_BRANDISH_front_F =Math.max(0,melee_BRANDISH_front_F-WEAPON_BRANDISH_WEAPON_MOVE_RECOVER.get(weapon.getId())*amount);
                            if(melee_BRANDISH_front_F==0){
                                melee_Recover=false;
                            }
                        }else if(WEAPON_BRANDISH_WEAPON_MOVE.get(weapon.getId())<0&&melee_Recover){
                            melee_BRANDISH_front_F =Math.min(0,melee_BRANDISH_front_F-WEAPON_BRANDISH_WEAPON_MOVE_RECOVER.get(weapon.getId())*amount);
                            if(melee_BRANDISH_front_F==0){
                                melee_Recover=false;
                            }
                        }
                        // Moves the sprite's pivot off its middle by the offset, so the drawn
                        // weapon slides that many pixels along its height; at offset 0 the pivot
                        // is back at the centre.
                        meleeWeaponSprite.setCenterY(BladeWeaponHeight/2-melee_BRANDISH_front_F);
                    }
                }

                if (isSwing) {
                    // animInterval advances only during a swing, so swingLevel grows only then.
                    animInterval.advance(amount);
                    // Each frame the swing advances by swingLevel, limited to half of Blade's arc,
                    // toward the side.
                    Blade.setCurrAngle(Blade.getCurrAngle() + weapon_Side * Math.min(swingLevel, Blade.getArc() / 2));
                    // The tilt rises 2 degrees per frame up to 68.5 (35 frames from 0) and is
                    // mirrored by weapon_Side.
                    angle_BladeToFront++;
                    angle_BladeToFront++;
                    angle_BladeToFront = Math.min(angle_BladeToFront, 68.5f);
                    Blade.getSprite().setAngle(weapon_Side * angle_BladeToFront);



                }
                // A swing ends once Blade has drained to zero charge; swingLevel resets so the
                // next swing starts slowly.
                if (isSwing && Blade.getChargeLevel() <= 0) {
                    isSwing = false;
                    swingLevel = 0;
                    cooldown = true;
                    reachedStartPoint = false;
                }

                if (isBlade_AsL) {

                }
                // While the blade holds full charge, a new explosion is spawned every frame, with
                // full weapon damage in the core and one fifth at the edge, dealt as
                // high-explosive.
                if (Blade.getChargeLevel() >= 1) {
                    DamagingExplosionSpec Blade_EX = new DamagingExplosionSpec(0.1f, 120f, 70f,
                            weapon.getDamage().getDamage(), weapon.getDamage().getDamage() / 5.0f,
                            CollisionClass.PROJECTILE_NO_FF, CollisionClass.PROJECTILE_FIGHTER,
                            7f, 5f, 6f, 25, new Color(170, 255, 119), new Color(255, 229, 182));
                    Blade_EX.setDamageType(DamageType.HIGH_EXPLOSIVE);
                    Blade_EX.setDetailedExplosionFlashColorCore(new Color(255, 200, 200, 30));
                    Blade_EX.setDetailedExplosionFlashColorFringe(new Color(152, 195, 196, 15));
                    Blade_EX.setDetailedExplosionFlashRadius(85f);
                    // The explosion draws no graphic of its own; the particles below supply the
                    // visuals, and the sound set plays the swoosh.
                    Blade_EX.setShowGraphic(false);
                    Blade_EX.setSoundSetId("Gamma_Melee_swoosh");
                    Vector2f finalPoint = weapon.getFirePoint(0);
                    // Ships with a non-player captain strike 25 units out from the fire point
                    // along the arc facing; otherwise the strike lands 100 units ahead of the
                    // weapon along the ship's facing.
                    if (!weapon.getShip().getCaptain().isPlayer()) {
                        Vector2f newToTargetLine = new Vector2f(25f, 0f);
                        newToTargetLine = VectorUtils.rotate(newToTargetLine, weapon.getArcFacing());
                        finalPoint = new Vector2f(newToTargetLine.x + weapon.getFirePoint(0).x, newToTargetLine.y + weapon.getFirePoint(0).y);
                    } else if (weapon.getShip().getCaptain().isPlayer() || weapon.getShip().getShipAI() == null) {
                        Vector2f newToTargetLine = new Vector2f(100f, 0f);
                        newToTargetLine = VectorUtils.rotate(newToTargetLine, ship.getFacing());
                        finalPoint = new Vector2f(newToTargetLine.x + weapon.getLocation().x, newToTargetLine.y + weapon.getLocation().y);
                    }

                    engine.spawnDamagingExplosion(Blade_EX, weapon.getShip(), finalPoint);
                    // Each particle starts at the strike point, with a velocity of half the
                    // ship-to-strike vector plus a random offset inside a 60 degree cone around
                    // that direction, so the spray flies outward from the ship.
                    for (int i = 0; i < 12; i++) {
                        Vector2f aboutLoc = new Vector2f((finalPoint.x - new Vector2f(ship.getLocation()).x) / 2, (finalPoint.y - new Vector2f(ship.getLocation()).y) / 2);
                        float aboutLocRot = (VectorUtils.getAngle(new Vector2f(ship.getLocation()), finalPoint));
                        Vector2f drift = MathUtils.getRandomPointInCone(aboutLoc, MathUtils.getRandomNumberInRange(25, 70), aboutLocRot - 30, aboutLocRot + 30f);
                        Vector2f particleLoc = finalPoint;
                        engine.addNegativeParticle(particleLoc, drift, MathUtils.getRandomNumberInRange(10, 20), 1.5f, 1.75f, new Color(238, 184, 255, 100));
                    }
                    // The next two bursts use hit particles with larger cone radii, 25 to 100 and
                    // 75 to 300, and scale their speed by 1.5 and 1.25.
                    for (int i = 0; i < 8; i++) {
                        Vector2f aboutLoc = new Vector2f((finalPoint.x - new Vector2f(ship.getLocation()).x) / 2, (finalPoint.y - new Vector2f(ship.getLocation()).y) / 2);
                        float aboutLocRot = (VectorUtils.getAngle(new Vector2f(ship.getLocation()), finalPoint));
                        Vector2f drift = MathUtils.getRandomPointInCone(aboutLoc, MathUtils.getRandomNumberInRange(25, 100), aboutLocRot - 30, aboutLocRot + 30f);
                        Vector2f particleLoc = finalPoint;
                        engine.addHitParticle(particleLoc, VectorUtils.resize(drift, drift.length() * 1.5f), MathUtils.getRandomNumberInRange(8, 15), 0.75f, 1.37f, new Color(208, 255, 132, 75));
                    }
                    for (int i = 0; i < 8; i++) {
                        Vector2f aboutLoc = new Vector2f((finalPoint.x - new Vector2f(ship.getLocation()).x) / 2, (finalPoint.y - new Vector2f(ship.getLocation()).y) / 2);
                        float aboutLocRot = (VectorUtils.getAngle(new Vector2f(ship.getLocation()), finalPoint));
                        Vector2f drift = MathUtils.getRandomPointInCone(aboutLoc, MathUtils.getRandomNumberInRange(75, 300), aboutLocRot - 30, aboutLocRot + 30f);
                        Vector2f particleLoc = finalPoint;
                        engine.addHitParticle(particleLoc, VectorUtils.resize(drift, drift.length() * 1.25f), MathUtils.getRandomNumberInRange(10, 30), 0.75f, 1.13f, new Color(173, 255, 48, 75));
                    }
                }

                // At most once per frame, after 0.012 s of swing time, swingLevel grows by 0.2
                // plus 0.5 times sin(pi times charge), capped at 9; at charge 0.5 that is +0.7, at
                // full charge only +0.2.
                if (animInterval.intervalElapsed()) {

                    swingLevel = Math.min(swingLevel + 0.2f + 0.5f * (float) Math.sin(Math.PI * Blade.getChargeLevel()), 9f);
                }
                // Outside a swing, the tilt falls back by 2 degrees per frame to 0, undoing the
                // rise during the swing.
                if (!isSwing) {
                    swingLevel = 0;
                    angle_BladeToFront--;
                    angle_BladeToFront--;
                    angle_BladeToFront = Math.max(angle_BladeToFront, 0f);
                    Blade.getSprite().setAngle(weapon_Side * angle_BladeToFront);

                }

            }
        // The defence weapon is set to an angle of 90 degrees on every frame that reaches here.
        if(Shield!=null)
         Shield.setCurrAngle(90);

    }
    /**
     * Set only from the weapon passed to runOnce, one per slot case, so at most one of these three
     * is non-null in an instance.
     */
    WeaponAPI Blade;
    WeaponAPI BladeLong;
    WeaponAPI Shield;
    /**
     * Tuning keyed by weapon id: FORCE_MIN and FORCE_MAX bound the random spin, FRONT_MOVE is the
     * per-frame push, and the WEAPON_MOVE trio sets the slide step, its cap and its recovery per
     * second. Only two ids are filled in, so any other weapon runs no swing logic.
     */
    private static final Map<String, Float> WEAPON_BRANDISH_FORCE_MIN;
    private static final Map<String, Float> WEAPON_BRANDISH_FORCE_MAX;

    private static final Map<String, Float> WEAPON_BRANDISH_FRONT_MOVE;
    private static final Map<String, Float> WEAPON_BRANDISH_WEAPON_MOVE;
    private static final Map<String, Float> WEAPON_BRANDISH_WEAPON_MOVE_MAX;
    private static final Map<String, Float> WEAPON_BRANDISH_WEAPON_MOVE_RECOVER;

    static {
        WEAPON_BRANDISH_FORCE_MIN = new HashMap<>();
        WEAPON_BRANDISH_FORCE_MAX = new HashMap<>();
        WEAPON_BRANDISH_FRONT_MOVE = new HashMap<>();
        WEAPON_BRANDISH_WEAPON_MOVE= new HashMap<>();
        WEAPON_BRANDISH_WEAPON_MOVE_MAX= new HashMap<>();
        WEAPON_BRANDISH_WEAPON_MOVE_RECOVER= new HashMap<>();

        WEAPON_BRANDISH_FORCE_MIN.put("Gamma_Empire_FeiLianRen",40f);
        WEAPON_BRANDISH_FORCE_MAX.put("Gamma_Empire_FeiLianRen", 90f);
        WEAPON_BRANDISH_FRONT_MOVE.put("Gamma_Empire_FeiLianRen", 45f);
        WEAPON_BRANDISH_WEAPON_MOVE.put("Gamma_Empire_FeiLianRen", 15f);
        WEAPON_BRANDISH_WEAPON_MOVE_MAX.put("Gamma_Empire_FeiLianRen", 25f);
        WEAPON_BRANDISH_WEAPON_MOVE_RECOVER.put("Gamma_Empire_FeiLianRen", 25f);
            //短剑
        WEAPON_BRANDISH_FORCE_MIN.put("Gamma_Empire_ShortKnife",30f);
        WEAPON_BRANDISH_FORCE_MAX.put("Gamma_Empire_ShortKnife", 50f);
        WEAPON_BRANDISH_FRONT_MOVE.put("Gamma_Empire_ShortKnife", 30f);
        WEAPON_BRANDISH_WEAPON_MOVE.put("Gamma_Empire_ShortKnife", 10f);
        WEAPON_BRANDISH_WEAPON_MOVE_MAX.put("Gamma_Empire_ShortKnife", 28f);
        WEAPON_BRANDISH_WEAPON_MOVE_RECOVER.put("Gamma_Empire_ShortKnife", 45f);


    }

    /**
     * Captured from the weapon sprite in runOnce; BladeWeaponHeight is the base for the slide
     * pivot.
     */
    float BladeWeaponHeight,BladeWeaponWidth,BladeWeaponLAng,ShieldHeight,ShieldWidth,ShieldAng;
    /**
     * Current slide offset in pixels, raised on charged frames and recovered over time; for
     * non-negative steps it never goes below 0.
     */
    float melee_BRANDISH_front_F = 0f;

    private ShipAPI ship;
    private boolean reachedStartPoint = false;
    private boolean isSwing = false;
    private boolean cooldown = false;
    public ShipAPI enemy = null;
    private float swingLevel = 0;
    private IntervalUtil animInterval = new IntervalUtil(0.012f, 0.012f);
    private boolean isBlade_AsL = false;
    private boolean isBlade_AsR = false;
    private boolean melee_Recover = false;
    private float LWeaponBase = 0f;
    private float angle_BladeToFront = 0;
    /**
     * Sign for swing direction, tilt and spin, set once from the slot's y position.
     */
    private float weapon_Side = 1f;

    private float direction;
    private SpriteAPI barrelSprite;
    SpriteAPI meleeWeaponSprite;
    SpriteAPI shieldSprite;

    /**
     * Binds the ship, the weapon's role and the AI, and does nothing while the weapon has no ship,
     * so advance keeps calling it until one appears. Melee slot cases store sprite size, angle and
     * sprite, and keep the weapon as Blade (AsL and AsR also set their flags) or as BladeLong;
     * Wp_Defence keeps it as Shield, and any other slot id records nothing.
     */
    public void runOnce(WeaponAPI weapon) {
        ship = weapon.getShip();

        if (ship != null) {
            // From here on, the ship collides as a fighter.
            this.ship.setCollisionClass(CollisionClass.FIGHTER);
            WeaponAPI w = weapon;
            switch (w.getSlot().getId()) {

                case "Wp_Defence":
                    ShieldHeight = w.getSprite().getHeight();
                    ShieldWidth = w.getSprite().getWidth();
                    ShieldAng = w.getCurrAngle();
                    shieldSprite = w.getSprite();
                    Shield= w;
                    break;
                case "Wp_Melee":
                    BladeWeaponHeight = w.getSprite().getHeight();
                    BladeWeaponWidth = w.getSprite().getWidth();
                    BladeWeaponLAng = w.getCurrAngle();
                    meleeWeaponSprite = w.getSprite();
                    Blade = w;
                    break;
                case "Wp_Melee_AsL":

                    BladeWeaponHeight = w.getSprite().getHeight();
                    BladeWeaponWidth = w.getSprite().getWidth();
                    BladeWeaponLAng = w.getCurrAngle();
                    meleeWeaponSprite = w.getSprite();
                    Blade = w;
                    this.isBlade_AsL = true;
                    break;
                case "Wp_Melee_AsR":

                    BladeWeaponHeight = w.getSprite().getHeight();
                    BladeWeaponWidth = w.getSprite().getWidth();
                    BladeWeaponLAng = w.getCurrAngle();
                    meleeWeaponSprite = w.getSprite();
                    Blade = w;
                    this.isBlade_AsR = true;
                    break;
                case "Wp_LongMelee":

                    BladeWeaponHeight = w.getSprite().getHeight();
                    BladeWeaponWidth = w.getSprite().getWidth();
                    BladeWeaponLAng = w.getCurrAngle();
                    meleeWeaponSprite = w.getSprite();
                    BladeLong= w;
                    break;

            }
            // Rebuilds the default AI with a reckless personality that strafes offensively and
            // ignores enemies when using its burn drive, and replaces the ship's current AI with
            // it.
            ShipAIConfig config = new ShipAIConfig();//AI配置
            config.alwaysStrafeOffensively = true;//进攻时候移动
            config.burnDriveIgnoreEnemies = true;//前置推进器无视敌人
            config.personalityOverride = "reckless";//性格 无畏
            this.ship.setShipAI(Global.getSettings().createDefaultShipAI(ship, config));
        }
    }
}
