package standin;

import com.fs.starfarer.api.combat.DamageAPI;

/** Stand-in damage amount of a weapon or projectile. */
public class Damage implements DamageAPI {
	private float damage;

	public Damage(float damage) { this.damage = damage; }

	public float getDamage() { return damage; }
	public void setDamage(float damage) { this.damage = damage; }
}
