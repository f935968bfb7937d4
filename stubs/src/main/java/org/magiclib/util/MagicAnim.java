package org.magiclib.util;

/** Stand-in for MagicLib's MagicAnim: easing. */
public class MagicAnim {
	/** value clamped to [min, max], eased (smoothstep) and mapped onto [rangeMin, rangeMax]. */
	public static float smoothToRange(float value, float min, float max, float rangeMin, float rangeMax) {
		float t = Math.max(0f, Math.min(1f, (value - min) / (max - min)));
		return rangeMin + t * t * (3f - 2f * t) * (rangeMax - rangeMin);
	}
}
