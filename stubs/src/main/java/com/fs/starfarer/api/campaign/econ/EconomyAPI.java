package com.fs.starfarer.api.campaign.econ;

/** Stand-in for the game's economy: the markets by id. */
public interface EconomyAPI {
	void addMarket(MarketAPI market);
	MarketAPI getMarket(String id);
}
