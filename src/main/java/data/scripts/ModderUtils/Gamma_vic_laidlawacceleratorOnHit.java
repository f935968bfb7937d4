/*
 * Adds an on-hit effect to a projectile. When a projectile that is not fading hits a ship that is
 * not a fighter, it spawns a fragmentation blast scaled to the projectile's damage, then layers
 * visual effects on top: a distortion wave, an optional ripple, flashes, a glow and, when one
 * further mod is enabled, three sprite bursts. Hits on fighters, missiles or non-ship targets, and
 * hits by a fading projectile, do nothing.
 */
package data.scripts.ModderUtils;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import data.utils.iirt_omega.I18nUtil;

import java.awt.Color;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.WaveDistortion;
import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicRender;

public class Gamma_vic_laidlawacceleratorOnHit implements OnHitEffectPlugin {
    /**
     * Once a hit sets this to true it stays true for later hits on this instance; it gates the
     * extra ripple.
     */
    private boolean light = false;
    final Vector2f ZERO = new Vector2f();
    /**
     * Share of the projectile's damage that the blast deals at its peak.
     */
    final float damagePercent = 0.25f;
    /**
     * Every hit reuses this one spec. The damage values given here are replaced on each hit before
     * spawning, and the damage type and graphic flag are also set there.
     */
    private final DamagingExplosionSpec explosion = new DamagingExplosionSpec(0.05f, 125f, 67f, 500f, 250f,
            CollisionClass.PROJECTILE_FF, CollisionClass.PROJECTILE_FIGHTER,
            3f, 3f, 0.5f, 10, new Color(33, 255, 122, 255), new Color(255, 150, 35, 255));

    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit,
            ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
        if (!projectile.isFading() && target instanceof ShipAPI && !((ShipAPI) target).isFighter()
                && !(target instanceof MissileAPI)) {
            explosion.setDamageType(DamageType.FRAGMENTATION);
            explosion.setShowGraphic(false);
            // Example: a 1000-damage projectile gives a blast of 125 minimum and 250 maximum
            // damage.
            explosion.setMinDamage(projectile.getDamageAmount() * damagePercent * 0.5f);
            explosion.setMaxDamage(projectile.getDamageAmount() * damagePercent);
            // The blast is credited to the projectile's source ship.
            engine.spawnDamagingExplosion(explosion, projectile.getSource(), point);

            if (Global.getSettings().getModManager().isModEnabled("shaderLib"))
                light = true;

            // Created at the hit point, then moved to the projectile's current location before it
            // is added to the shader.
            WaveDistortion wave = new WaveDistortion(point, ZERO);
            wave.setIntensity(1.5f);
            wave.setSize(75f);
            wave.flip(true);
            wave.setLifetime(0.000000f);
            wave.fadeOutIntensity(0.66f);
            wave.setLocation(projectile.getLocation());
            DistortionShader.addDistortion(wave);

            if (light) {
                I18nUtil.CustomRippleDistortion(point, ZERO, 50f, 3f, false, 0f, 360f, 1f, 0.1f, 0.25f, 0.2f, 0.3f,
                        0f);
            }

            // flashes
            engine.spawnExplosion(point, new Vector2f(0f, 0f), new Color(255, 255, 255, 255), 15f, 0.3f);
            engine.spawnExplosion(point, new Vector2f(0f, 0f), new Color(0, 255, 225, 75), 30f, 0.75f);
            engine.addSmoothParticle(point, new Vector2f(), 78f, 2f, 0.15f, new Color(100, 255, 255, 255));

            // The sprite bursts run only when the checked mod is enabled; each grows or shrinks
            // between its two sizes at a random angle, with staggered fade timings.
            if (Global.getSettings().getModManager().isModEnabled("vic")) {// 初始闪光
                MagicRender.battlespace(Global.getSettings().getSprite("fx", "vic_laidlawExplosion"), point,
                        new Vector2f(), new Vector2f(20, 20), new Vector2f(50, 50), (float) Math.random() * 360f, 0f,
                        new Color(255, 200, 200, 255), true, 0f, 0.1f, 0.15f);
                MagicRender.battlespace(Global.getSettings().getSprite("fx", "vic_laidlawExplosion"), point,
                        new Vector2f(), new Vector2f(64, 64), new Vector2f(110, 110), (float) Math.random() * 360f, 0f,
                        new Color(255, 225, 225, 225), true, 0.2f, 0f, 0.3f);
                MagicRender.battlespace(Global.getSettings().getSprite("fx", "vic_laidlawExplosion"), point,
                        new Vector2f(), new Vector2f(110, 110), new Vector2f(50, 50), (float) Math.random() * 360f, 0f,
                        new Color(255, 255, 255, 200), true, 0.4f, 0f, 0.9f);
            }
        }
    }
}
