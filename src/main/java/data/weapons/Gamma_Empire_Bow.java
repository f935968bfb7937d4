/*
 * Drives a charged weapon's visuals and the ship it sits on, through three engine callbacks that
 * share the ship field. On its first frame advance runs a one-time setup: it sets the collision
 * class, finds the weapon in slot Wp_Bow and installs a reckless AI. After that, each frame picks
 * the animation frame from ammo and a shooting flag. While that slot's charge is full, it also
 * pushes the ship along the weapon's aim, adds spin and sprays particles from the fire point.
 * onFire draws a ripple and arcs trailing back from the projectile, and onHit slows the projectile
 * and draws arcs, sparks, a flare and EMP arcs at the hit point.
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
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

import data.scripts.util.MagicLensFlare;
import data.scripts.util.MagicRender;
import data.utils.iirt_omega.I18nUtil;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * State kept in fields carries between frames, so the setup flag, the found Bow weapon and the
 * shooting flag persist across advance calls.
 */
public class Gamma_Empire_Bow implements EveryFrameWeaponEffectPlugin, OnHitEffectPlugin, OnFireEffectPlugin {

    private boolean runOnce = false;
    float BowHeight,BowWidth,BowAng;
    private ShipAPI ship;
    /**
     * Weapon found in slot Wp_Bow during setup; if no slot has that id it stays null, and advance
     * then draws and pushes nothing.
     */
    WeaponAPI Bow;
    /**
     * Returns early if the weapon has no ship, leaving Bow null. Otherwise it sets the ship's
     * collision class to FIGHTER and takes the first weapon whose slot id is Wp_Bow. It then
     * replaces the ship AI with a default AI whose config always strafes offensively, ignores
     * enemies when using burn drive and uses the reckless personality.
     */
    public void runOnce(WeaponAPI weapon) {
        ship =weapon.getShip();
        if (ship==null){
            return;
        }
        ship.setCollisionClass(CollisionClass.FIGHTER);
        for(WeaponAPI w :ship.getAllWeapons()){
            if ("Wp_Bow".equals(w.getSlot().getId())){
                    BowHeight=w.getSprite().getHeight();
                    BowWidth=w.getSprite().getWidth();
                    BowAng=w.getCurrAngle();
                    Bow=w;
                    break;
            }
        }
        ShipAIConfig config = new ShipAIConfig();
        config.alwaysStrafeOffensively = true;
        config.burnDriveIgnoreEnemies = true;
        config.personalityOverride = "reckless";
        ship.setShipAI(Global.getSettings().createDefaultShipAI(ship, config));
    }
    /**
     * Set when Bow reaches full charge and cleared when its charge drops back to 0; it selects the
     * animation frame.
     */
    private boolean isShooting=false;

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        // The flag is set after the setup call whether or not setup returned early, so setup runs
        // on the first frame only.
        if(!runOnce){
            runOnce(weapon);
            runOnce=true;
        }
        ship.getFacing();
        // Visual work runs while paused, or while the ship is not a hulk and is still in play.
        if (engine.isPaused() || (!ship.isHulk()&& engine.isEntityInPlay(ship))) {
            if (Bow != null){
                // Frame 1 shows while out of ammo or mid-shot; frame 0 shows otherwise.
                if(weapon.getAmmo()==0) {
                    weapon.getAnimation().setFrame(1);
                }else{
                    if (isShooting) {
                        weapon.getAnimation().setFrame(1);
                    } else {
                        weapon.getAnimation().setFrame(0);
                    }
                }
                // At full charge, each frame adds a 20-unit vector along the weapon's current
                // angle to the ship's velocity in place, and adds 3 to 10 to its angular velocity.
                // Over 60 frames of full charge that adds about 1200 units to the velocity.
                if (Bow.getChargeLevel()>=1){
                    isShooting=true;Vector2f.add(weapon.getShip().getVelocity(), MathUtils.getPoint(new Vector2f(),20,weapon.getCurrAngle()),weapon.getShip().getVelocity());
                    weapon.getShip().setAngularVelocity(weapon.getShip().getAngularVelocity()+ MathUtils.getRandomNumberInRange(3,10f));
                }
                // isShooting is cleared only once the charge falls back to 0, so frame 1 holds
                // through the whole discharge.
                if (isShooting&&Bow.getChargeLevel()<=0){isShooting=false;}
                if (Bow.getChargeLevel()>=1){
                    // Both bursts emit from the first fire point. Each of the first 8 particles
                    // takes as its velocity a random point 100-200 units from half the
                    // ship-to-fire-point offset, inside a cone 30 degrees either side of the
                    // ship-to-fire-point angle, then lengthened by half.
                    Vector2f finalPoint=weapon.getFirePoint(0);
                    for (int i = 0; i < 8; i++) {
                        Vector2f aboutLoc = new Vector2f(((finalPoint.x -  new Vector2f(ship.getLocation()).x) / 2), (finalPoint.y - new Vector2f(ship.getLocation()).y) / 2);
                        float aboutLocRot = VectorUtils.getAngle(new Vector2f(ship.getLocation()), finalPoint);
                        Vector2f drift = MathUtils.getRandomPointInCone(aboutLoc, MathUtils.getRandomNumberInRange(100, 200), aboutLocRot - 30, aboutLocRot + 30f);
                        engine.addHitParticle(finalPoint,VectorUtils.resize(drift,drift.length()*1.5f),MathUtils.getRandomNumberInRange(8, 15),0.75f,1.37f,new Color(139, 213, 89,75));
                    }
                    // Second burst of 8: a wider reach of 300-750, scaled by 1.25, larger
                    // particles (10-30) and a shorter life.
                    for (int i = 0; i < 8; i++) {
                        Vector2f aboutLoc = new Vector2f(((finalPoint.x -  new Vector2f(ship.getLocation()).x) / 2), (finalPoint.y - new Vector2f(ship.getLocation()).y) / 2);
                        float aboutLocRot = VectorUtils.getAngle(new Vector2f(ship.getLocation()), finalPoint);
                        Vector2f drift = MathUtils.getRandomPointInCone(aboutLoc, MathUtils.getRandomNumberInRange(300, 750), aboutLocRot - 30, aboutLocRot + 30f);
                        engine.addHitParticle(finalPoint,VectorUtils.resize(drift,drift.length()*1.25f),MathUtils.getRandomNumberInRange(10, 30),0.75f,1.13f,new Color(158, 255, 10,75));
                    }
                }
            }
        }
    }

    public ShipAPI enemy=null;
    private float angle_BladeToFront=0;
    /**
     * Does nothing when the weapon, its ship or the engine is missing, or when the ship is dead.
     * Otherwise it calls I18nUtil.CustomRippleDistortion at the projectile, then draws 8 visual
     * arcs from the projectile to random points in a 60-degree cone facing backward (facing +150
     * to +210). The cone reaches out to two thirds of the distance to the ship field, which was
     * last set by setup or by onHit.
     */
    @Override
    public void onFire(DamagingProjectileAPI proj, WeaponAPI weapon, CombatEngineAPI engine) {

        if (weapon == null) return;
        if (weapon.getShip() == null) return;
        if (!weapon.getShip().isAlive()) return;
        if (engine == null) return;

        I18nUtil.CustomRippleDistortion(proj.getLocation(), I18nUtil.CustomVectorDivision(proj.getVelocity(), 1.37f), 50, 2, false, 0, 360, 0, 0.1f, 0.15f, 0.25f, 0.50f, 0);
        for (int i = 0; i < 8; i++) {
            // Each arc also writes five info lines to the log; the logged cone point is drawn
            // separately from the one the arc uses, so the two differ.
            Global.getLogger(this.getClass()).info( "Gamma_Bow   proj.getLocation() ="+proj.getLocation());
            Global.getLogger(this.getClass()).info( "Gamma_Bow   proj ="+(proj));
            Global.getLogger(this.getClass()).info( "Gamma_Bow   proj.getFacing()+150f ="+(proj.getFacing()+150f));
            Global.getLogger(this.getClass()).info( "Gamma_Bow   proj.getFacing()+210f ="+(proj.getFacing()+210f));
            Global.getLogger(this.getClass()).info( "Gamma_Bow   Math ="+ (MathUtils.getRandomPointInCone(proj.getLocation(), MathUtils.getDistance(proj, ship) / 3 * 2, proj.getFacing() + 150f, proj.getFacing() + 210f)));
            // Example: with the projectile 300 units from the ship, arc ends land within 200 units
            // of it.
            engine.spawnEmpArcVisual(proj.getLocation(),proj, MathUtils.getRandomPointInCone(proj.getLocation(), MathUtils.getDistance(proj, ship) / 3 * 2, proj.getFacing() + 150f, proj.getFacing() + 210f),null, MathUtils.getRandomNumberInRange(9f,15f), new Color(53, 155, 25,225),new Color(236, 255, 210,255));
        }

    }

    /**
     * Missiles and asteroids get no effect. Shield hits first add 17 visual arcs into the hit
     * point, each paired with a large short flash particle; every hit then gets the spark, flare
     * and EMP arcs below.
     */
    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
        if (target instanceof MissileAPI || target instanceof CombatAsteroidAPI) return;
        if (shieldHit) {
            // Angle in degrees from the target's center out to the projectile; arc starts fall
            // 50-379 units away, within 22 degrees either side of it.
            float theLocRad = VectorUtils.getAngle(target.getLocation(), projectile.getLocation());
            for (int i = 0; i < 17; i++) {
                // Each arc runs from a random point in the outward cone to the hit point.
                Vector2f arcStart = MathUtils.getRandomPointInCone(point, MathUtils.getRandomNumberInRange(50, 379), theLocRad - 22f, theLocRad + 22f);
                engine.spawnEmpArcVisual(arcStart, null, point, target, MathUtils.getRandomNumberInRange(7f,20f), new Color(53, 155, 25,255),new Color(218, 255, 171,255));
                engine.addHitParticle(point, new Vector2f(), 250, 0.15f, 1f, new Color(53, 155, 25,173));
            }
        }

        // Overwrites the shared ship field with the projectile's source, which onFire later
        // measures distances against.
        ship=projectile.getSource();
        // Speedo is the projectile's own velocity, so this also slows the projectile itself
        Vector2f Speedo = projectile.getVelocity();
        // Example: a projectile moving at 800 units/s leaves at 100; the spark sprite below drifts
        // with this same reduced velocity.
        Speedo.setX(Speedo.getX() / 8);
        Speedo.setY(Speedo.getY() / 8);
        // Spark sprite at the hit point, 96x96 and growing by 120x700 per second at a random
        // rotation, with no fade-in, a 0.2 s hold and a 0.15 s fade-out.
        MagicRender.battlespace(
                Global.getSettings().getSprite("fx", "IIRT_Spark01B"),
                point,

                Speedo,
                new Vector2f(96, 96),
                new Vector2f(120, 700),
                360f * (float) Math.random(),
                0f,
                new Color(128, 255, 146, 255),
                true,
                0f,
                0.2f,
                0.15f
        );

        // Only when the hit point is on screen: 6 particles (i runs 0 to 5 inclusive) start on a
        // 15-unit circle and move outward at 17 units/s, followed by a glow and an explosion of
        // size 10 to 50.
        if (MagicRender.screenCheck(0.1f, point)) {

            for (float i=0; i<=5; i+=1f){
                float particleSize = MathUtils.getRandomNumberInRange(10,30);
                Vector2f randSpawnPoint = MathUtils.getRandomPointOnCircumference(point,15f);
                Vector2f randExitVector = VectorUtils.getDirectionalVector(point, randSpawnPoint);
                randExitVector.scale(17f);
                engine.addHitParticle(randSpawnPoint,randExitVector,particleSize,1f,1.48f,new Color(139, 213, 89,75));
            }
            engine.addSmoothParticle(point, new Vector2f(), 60, 2f, 0.1f, Color.orange);
            engine.spawnExplosion(point, new Vector2f(), new Color(210, 255, 188), 10f + (float) Math.random() * 40f, 0.25f);
        }

        // The flare sits a third of the way from the hit point toward the target's center and
        // points at that center, and its length is the full hit-to-center distance.
        Vector2f pointToTargetCenter = I18nUtil.CustomVectorSubtraction(target.getLocation(), point);
        Vector2f flarePoint = I18nUtil.CustomVector2DADD(point, I18nUtil.CustomVectorDivision(pointToTargetCenter, 3));
        float pointToTargetCenterAngle = VectorUtils.getAngle(point, target.getLocation());
        MagicLensFlare.createSharpFlare(engine, ship, flarePoint, MathUtils.getRandomNumberInRange(14f, 25f), MathUtils.getDistance(point,target.getLocation()), pointToTargetCenterAngle, new Color(187, 245,94,213), Color.white);

        // The bound is redrawn on each pass, so the arc count varies; since every draw is at least
        // 5, at least 6 arcs spawn. Each arc carries 0 energy damage and 1000 EMP from the hit
        // point to the target, with range 1000.
        for (float i=0; i<=MathUtils.getRandomNumberInRange(5f,40f); i+=1f) {

            engine.spawnEmpArc(projectile.getSource(), point, null, target, DamageType.ENERGY, 0f, 1000f, 1000f, "tachyon_lance_emp_impact", MathUtils.getRandomNumberInRange(15f,30f), new Color(53, 155, 25,255),new Color(218, 255, 171,255));

        }

    }
}
