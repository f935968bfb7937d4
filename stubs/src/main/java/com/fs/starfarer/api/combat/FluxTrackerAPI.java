package com.fs.starfarer.api.combat;

/** Stand-in for the game's flux tracker. */
public interface FluxTrackerAPI {
	void increaseFlux(float amount, boolean hardFlux);
	boolean isOverloadedOrVenting();
}
