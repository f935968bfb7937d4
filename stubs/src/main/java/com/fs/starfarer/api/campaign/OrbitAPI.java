package com.fs.starfarer.api.campaign;

/** Stand-in for the game's orbit of an entity around its focus. */
public interface OrbitAPI {
	void updateLocation();
}
