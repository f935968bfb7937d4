package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.listeners.ListenerManagerAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;

import java.util.Map;

/** Stand-in for the game's sector: the campaign world. */
public interface SectorAPI {
	MemoryAPI getMemoryWithoutUpdate();
	Map<String, Object> getPersistentData();
	CampaignClockAPI getClock();
	CampaignFleetAPI getPlayerFleet();
	ListenerManagerAPI getListenerManager();
	ImportantPeopleAPI getImportantPeople();
	EconomyAPI getEconomy();
	StarSystemAPI createStarSystem(String name);
	void addTransientScript(EveryFrameScript script);
}
