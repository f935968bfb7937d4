package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.List;

/** Stand-in for the game's fleet-member picker listener: told what was picked, or that picking was cancelled. */
public interface FleetMemberPickerListener {
	void pickedFleetMembers(List<FleetMemberAPI> members);
	void cancelledFleetMemberPicking();
}
