package com.fs.starfarer.api.campaign;

/** Stand-in for the game's fleet assignments: what a fleet is told to do with its target. */
public enum FleetAssignment {
	/**
	 * Only three assignments here; the game's enum has many more.
	 */
	INTERCEPT, GO_TO_LOCATION, GO_TO_LOCATION_AND_DESPAWN
}
