package standin;

import com.fs.starfarer.api.combat.DamageAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in projectile: leaves the weapon's fire point along its angle at the weapon's speed, with its damage. */
public class Projectile extends Entity implements DamagingProjectileAPI {
	public final Weapon weapon;
	public final Damage damage;
	public boolean fading;

	public Projectile(Weapon weapon) {
		this.weapon = weapon;
		damage = new Damage(weapon.spec.damage);
		owner = weapon.ship.owner;
		facing = weapon.angle;
		location.set(weapon.getFirePoint(0));
		velocity.set(offset(new Vector2f(), new Vector2f(weapon.spec.speed, 0f), facing));
	}

	/** Moves by its velocity. */
	void advance(float amount) {
		location.x += velocity.x * amount;
		location.y += velocity.y * amount;
	}

	public WeaponAPI getWeapon() { return weapon; }
	public ShipAPI getSource() { return weapon.ship; }
	public DamageAPI getDamage() { return damage; }
	public float getDamageAmount() { return damage.getDamage(); }
	public boolean isFading() { return fading; }
}
