package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.List;

/** Stand-in for the game's fleet data: members and officers. */
public interface FleetDataAPI {
	List<FleetMemberAPI> getMembersListCopy();
	void addOfficer(PersonAPI person);
}
