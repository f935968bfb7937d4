package com.fs.starfarer.api.impl.campaign.shared;

import com.fs.starfarer.api.Global;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the game's shared campaign data, kept in the sector's persistent data. */
public class SharedData {
	private final PersonBountyEventData personBountyEventData = new PersonBountyEventData();

	public static SharedData getData() {
		return (SharedData) Global.getSector().getPersistentData().computeIfAbsent("SharedData", k -> new SharedData());
	}

	public PersonBountyEventData getPersonBountyEventData() {
		return personBountyEventData;
	}

	/** The factions that take part in person bounties. */
	public static class PersonBountyEventData {
		private final Set<String> factions = new LinkedHashSet<>();

		public void addParticipatingFaction(String factionId) { factions.add(factionId); }
		public Set<String> getParticipatingFactions() { return factions; }
	}
}
