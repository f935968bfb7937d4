package org.lazywizard.lazylib;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for LazyLib's VectorUtils: plain vector geometry. Angles are in degrees; results are new vectors. */
public class VectorUtils {
	public static Vector2f rotate(Vector2f v, float angle) {
		double a = Math.toRadians(angle);
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		return new Vector2f(v.x * c - v.y * s, v.x * s + v.y * c);
	}

	/** The angle of the line from one point to another, in [0, 360). */
	public static float getAngle(Vector2f from, Vector2f to) {
		float a = (float) Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x));
		return a < 0f ? a + 360f : a;
	}

	/** The vector scaled to the given length (a zero vector stays zero). */
	public static Vector2f resize(Vector2f v, float length) {
		float l = v.length();
		return l == 0f ? new Vector2f() : new Vector2f(v.x * length / l, v.y * length / l);
	}

	public static Vector2f getDirectionalVector(Vector2f from, Vector2f to) {
		return resize(new Vector2f(to.x - from.x, to.y - from.y), 1f);
	}
}
