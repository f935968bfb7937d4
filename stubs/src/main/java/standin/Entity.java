package standin;

import com.fs.starfarer.api.combat.CombatEntityAPI;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in combat entity: place, motion, hull and side, shared by ships and projectiles. */
public class Entity implements CombatEntityAPI {
	public final Vector2f location = new Vector2f(), velocity = new Vector2f();
	public float facing, angularVelocity, hitpoints = 1f, maxHitpoints = 1f, mass;
	public int owner;

	public Vector2f getLocation() { return location; }
	public Vector2f getVelocity() { return velocity; }
	public float getFacing() { return facing; }
	public float getAngularVelocity() { return angularVelocity; }
	public void setAngularVelocity(float angularVelocity) { this.angularVelocity = angularVelocity; }
	public float getMass() { return mass; }
	public float getHullLevel() { return hitpoints / maxHitpoints; }
	public float getHitpoints() { return hitpoints; }
	public int getOwner() { return owner; }

	/** The point at offset (x along the facing) from origin, turned by angle degrees. */
	static Vector2f offset(Vector2f origin, Vector2f offset, float angle) {
		double r = Math.toRadians(angle);
		return new Vector2f(origin.x + (float) (offset.x * Math.cos(r) - offset.y * Math.sin(r)),
				origin.y + (float) (offset.x * Math.sin(r) + offset.y * Math.cos(r)));
	}
}
