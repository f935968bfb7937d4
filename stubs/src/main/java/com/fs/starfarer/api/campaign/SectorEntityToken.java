package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the game's entity in a location (planet, star, station, fleet). */
public interface SectorEntityToken {
	Vector2f getLocation();
	void setLocation(float x, float y);
	LocationAPI getContainingLocation();
	OrbitAPI getOrbit();
	MarketAPI getMarket();
	void setMarket(MarketAPI market);
	MemoryAPI getMemoryWithoutUpdate();
}
