package com.fs.starfarer.api.impl.campaign.fleets;

import com.fs.starfarer.api.campaign.econ.MarketAPI;

/** Stand-in for the game's fleet parameters: the source market, the fleet type and its combat points. */
public class FleetParamsV3 {
	public MarketAPI source;
	public String fleetType;
	public float combatPts;

	/**
	 * Keeps only source, type and combat points; the game's params keep every argument.
	 */
	public FleetParamsV3(MarketAPI source, String fleetType, float combatPts, float freighterPts, float tankerPts,
			float transportPts, float linerPts, float utilityPts, float qualityMod) {
		this.source = source;
		this.fleetType = fleetType;
		this.combatPts = combatPts;
	}
}
