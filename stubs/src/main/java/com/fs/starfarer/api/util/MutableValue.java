package com.fs.starfarer.api.util;

/** Stand-in for the game's mutable value (the player's credits). */
public class MutableValue {
	private float value;

	public float get() { return value; }
	public void set(float value) { this.value = value; }
	public void subtract(float amount) { value -= amount; }
}
