package org.lazywizard.lazylib;

import com.fs.starfarer.api.combat.CombatEntityAPI;

import java.util.Random;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for LazyLib's MathUtils: plain geometry and random numbers. Angles are in degrees. */
public class MathUtils {
	private static final Random RNG = new Random();

	public static Vector2f getPoint(Vector2f center, float radius, float angle) {
		double a = Math.toRadians(angle);
		return new Vector2f(center.x + (float) Math.cos(a) * radius, center.y + (float) Math.sin(a) * radius);
	}

	public static float getRandomNumberInRange(float min, float max) {
		return min + RNG.nextFloat() * (max - min);
	}

	/** Both ends included. */
	public static int getRandomNumberInRange(int min, int max) {
		return min + RNG.nextInt(max - min + 1);
	}

	public static float getDistance(Vector2f a, Vector2f b) {
		return (float) Math.hypot(b.x - a.x, b.y - a.y);
	}

	/** Centre to centre. */
	public static float getDistance(CombatEntityAPI a, CombatEntityAPI b) {
		// LazyLib subtracts both entities' collision radii here; this stub returns the plain
		// centre distance.
		return getDistance(a.getLocation(), b.getLocation());
	}

	/** The turn from one angle to another, in (-180, 180]. */
	public static float getShortestRotation(float from, float to) {
		float d = ((to - from) % 360f + 360f) % 360f;
		return d > 180f ? d - 360f : d;
	}

	public static Vector2f getRandomPointInCone(Vector2f center, float radius, float minAngle, float maxAngle) {
		return getPoint(center, radius * (float) Math.sqrt(RNG.nextFloat()), getRandomNumberInRange(minAngle, maxAngle));
	}

	public static Vector2f getRandomPointOnCircumference(Vector2f center, float radius) {
		return getPoint(center, radius, RNG.nextFloat() * 360f);
	}
}
