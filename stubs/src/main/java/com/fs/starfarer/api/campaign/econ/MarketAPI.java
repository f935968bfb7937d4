package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.SectorEntityToken;

/** Stand-in for the game's market. */
public interface MarketAPI {
	String getId();
	String getFactionId();
	void setFactionId(String factionId);
	SectorEntityToken getPrimaryEntity();
	void setPrimaryEntity(SectorEntityToken entity);
}
