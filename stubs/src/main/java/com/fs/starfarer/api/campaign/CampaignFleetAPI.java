/*
 * Declares only a few of the game's fleet methods.
 */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;

/** Stand-in for the game's campaign fleet. */
public interface CampaignFleetAPI extends SectorEntityToken {
	void setName(String name);
	int getFleetSizeCount();
	int getFleetPoints();
	float getSensorStrength();
	CargoAPI getCargo();
	FleetDataAPI getFleetData();
	void addScript(EveryFrameScript script);
	void addAssignment(FleetAssignment assignment, SectorEntityToken target, float maxDurationInDays);
	void clearAssignments();
	boolean isAlive();
	boolean isDespawning();
	void despawn();
	boolean isInHyperspace();
	StarSystemAPI getStarSystem();
}
