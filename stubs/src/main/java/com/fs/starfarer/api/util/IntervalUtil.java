package com.fs.starfarer.api.util;

/** Stand-in for the game's interval timer: elapses once every min..max seconds of advance. */
public class IntervalUtil {
	private final float min, max;
	private float interval, elapsed;
	private boolean elapsedNow;

	public IntervalUtil(float min, float max) {
		this.min = min;
		this.max = max;
		interval = next();
	}

	private float next() {
		return min + (float) Math.random() * (max - min);
	}

	public void advance(float amount) {
		elapsed += amount;
		elapsedNow = elapsed >= interval;
		if (elapsedNow) {
			elapsed -= interval;
			interval = next();
		}
	}

	public boolean intervalElapsed() {
		return elapsedNow;
	}

	public float getElapsed() {
		return elapsed;
	}
}
