package org.lazywizard.lazylib.combat;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for LazyLib's AIUtils: intercept math. */
public class AIUtils {
	/**
	 * Where something leaving point at speed meets a target at targetLoc moving at targetVel, at
	 * the earliest time; null when it cannot.
	 */
	public static Vector2f getBestInterceptPoint(Vector2f point, float speed, Vector2f targetLoc, Vector2f targetVel) {
		float dx = targetLoc.x - point.x, dy = targetLoc.y - point.y;
		float a = targetVel.lengthSquared() - speed * speed;
		float b = 2f * (dx * targetVel.x + dy * targetVel.y);
		float c = dx * dx + dy * dy;
		float t;
		if (Math.abs(a) < 1e-6f) {
			t = b < 0f ? -c / b : -1f;
		} else {
			float disc = b * b - 4f * a * c;
			if (disc < 0f) return null;
			float r = (float) Math.sqrt(disc);
			float t1 = (-b - r) / (2f * a), t2 = (-b + r) / (2f * a);
			t = Math.min(t1, t2) >= 0f ? Math.min(t1, t2) : Math.max(t1, t2);
		}
		if (t < 0f) return null;
		return new Vector2f(targetLoc.x + targetVel.x * t, targetLoc.y + targetVel.y * t);
	}
}
