package standin;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;

/**
 * Stand-in combat engine: the ships and projectiles in play, and lists of what it was asked to spawn
 * (nothing is drawn and no damage is dealt). advance runs each ship (hull mods, then weapons), then moves
 * the projectiles and missiles. A missile asks modPlugin for its AI, as the game asks the mod plugin.
 */
public class Engine implements CombatEngineAPI {
	public record Explosion(DamagingExplosionSpec spec, ShipAPI source, Vector2f point) {
		public String toString() { return spec.getDamageType() + " " + spec.getMinDamage() + "-" + spec.getMaxDamage() + " at " + point; }
	}
	/** kind: hit, smooth, negative, smoke, nebula, nebulaSmoke, negativeNebula, negativeSwirlyNebula or explosion. */
	public record Particle(String kind, Vector2f loc, float size, Color color) {}
	/** An EMP arc; a visual one has no source and no EMP. */
	public record Arc(ShipAPI source, Vector2f from, Vector2f to, CombatEntityAPI target, float emp) {}

	public boolean paused;
	public BaseModPlugin modPlugin;
	public final List<ShipAPI> ships = new ArrayList<>();
	public final List<Projectile> projectiles = new ArrayList<>();
	public final List<Explosion> explosions = new ArrayList<>();
	public final List<Particle> particles = new ArrayList<>();
	public final List<Arc> arcs = new ArrayList<>();

	/** Builds a ship of the hull with these hull mods added to its stock variant and puts it in play. */
	public Ship spawn(String hullId, int owner, String... hullMods) {
		Ship ship = new Ship(new Variant(hullId, hullMods), owner);
		ships.add(ship);
		return ship;
	}

	public void advance(float amount) {
		for (ShipAPI ship : new ArrayList<>(ships)) ((Ship) ship).advance(amount, this);
		if (!paused) for (Projectile p : new ArrayList<>(projectiles)) p.advance(amount);
	}

	/**
	 * Fires the weapon as the game does: nothing (null) while it is held from firing, cooling down or out of
	 * ammo; else a projectile, or a missile for a MISSILE weapon, and the weapon's on-fire script.
	 */
	public Projectile fire(WeaponAPI weapon) {
		Weapon w = (Weapon) weapon;
		if (w.forceNoFire || w.cooldownRemaining > 0 || w.ammo == 0) return null;
		if (w.spec.ammo > 0) w.ammo--;
		w.chargeLevel = 1f;
		w.cooldownRemaining = w.spec.cooldown;
		Projectile p;
		if (w.spec.type == WeaponAPI.WeaponType.MISSILE) {
			Missile m = new Missile(w);
			PluginPick<MissileAIPlugin> pick = modPlugin == null ? null : modPlugin.pickMissileAI(m, w.ship);
			if (pick != null) m.ai = pick.plugin;
			p = m;
		} else {
			p = new Projectile(w);
		}
		projectiles.add(p);
		if (w.onFire != null) w.onFire.onFire(p, w, this);
		return p;
	}

	/** The projectile hits the target at the point: the on-hit script of its weapon runs. */
	public void hit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit) {
		WeaponSpec spec = (WeaponSpec) projectile.getWeapon().getSpec();
		// The damage result passed to the script is null, where the game passes the result of the
		// damage it applied.
		if (spec.onHit != null) spec.onHit.onHit(projectile, target, point, shieldHit, null, this);
	}

	public boolean isPaused() { return paused; }
	public List<ShipAPI> getShips() { return ships; }
	public boolean isEntityInPlay(CombatEntityAPI entity) { return ships.contains(entity) || projectiles.contains(entity); }

	public void spawnDamagingExplosion(DamagingExplosionSpec spec, ShipAPI source, Vector2f location) {
		explosions.add(new Explosion(spec, source, new Vector2f(location)));
	}

	public void spawnEmpArc(ShipAPI damageSource, Vector2f point, CombatEntityAPI pointAnchor, CombatEntityAPI empTarget, DamageType damageType,
			float damage, float empDamage, float maxRange, String impactSoundId, float thickness, Color fringe, Color core) {
		arcs.add(new Arc(damageSource, new Vector2f(point), new Vector2f(empTarget.getLocation()), empTarget, empDamage));
	}

	public void spawnEmpArcVisual(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to, CombatEntityAPI toAnchor, float thickness, Color fringe, Color core) {
		arcs.add(new Arc(null, new Vector2f(from), new Vector2f(to), toAnchor, 0f));
	}

	private void particle(String kind, Vector2f loc, float size, Color color) {
		particles.add(new Particle(kind, new Vector2f(loc), size, color));
	}

	public void spawnExplosion(Vector2f loc, Vector2f vel, Color color, float size, float duration) { particle("explosion", loc, size, color); }
	public void addHitParticle(Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color) { particle("hit", loc, size, color); }
	public void addSmoothParticle(Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color) { particle("smooth", loc, size, color); }
	public void addNegativeParticle(Vector2f loc, Vector2f vel, float size, float rampUpFraction, float duration, Color color) { particle("negative", loc, size, color); }
	public void addSmokeParticle(Vector2f loc, Vector2f vel, float size, float opacity, float duration, Color color) { particle("smoke", loc, size, color); }

	public void addNebulaParticle(Vector2f loc, Vector2f vel, float size, float endSizeMult, float rampUpFraction, float fullBrightnessFraction, float duration, Color color) {
		particle("nebula", loc, size, color);
	}

	public void addNebulaSmokeParticle(Vector2f loc, Vector2f vel, float size, float endSizeMult, float rampUpFraction, float fullBrightnessFraction, float duration, Color color) {
		particle("nebulaSmoke", loc, size, color);
	}

	public void addNegativeNebulaParticle(Vector2f loc, Vector2f vel, float size, float endSizeMult, float rampUpFraction, float fullBrightnessFraction, float duration, Color color) {
		particle("negativeNebula", loc, size, color);
	}

	public void addNegativeSwirlyNebulaParticle(Vector2f loc, Vector2f vel, float size, float endSizeMult, float rampUpFraction, float fullBrightnessFraction, float duration, Color color) {
		particle("negativeSwirlyNebula", loc, size, color);
	}
}
