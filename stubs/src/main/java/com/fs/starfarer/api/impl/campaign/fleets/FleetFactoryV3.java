package com.fs.starfarer.api.impl.campaign.fleets;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;

import standin.Fleet;
import standin.Member;

/** Stand-in for the game's fleet factory: a fleet of the market's faction, one ship per 10 combat points. */
public class FleetFactoryV3 {
	/**
	 * Never returns null, unlike the game's factory, which can return null.
	 */
	public static CampaignFleetAPI createFleet(FleetParamsV3 params) {
		Fleet fleet = new Fleet(params.source.getFactionId(), params.fleetType);
		int ships = Math.max(1, Math.round(params.combatPts / Member.FLEET_POINTS));
		for (int i = 0; i < ships; i++) fleet.members.add(new Member(params.source.getFactionId() + " ship " + (i + 1), null));
		return fleet;
	}
}
