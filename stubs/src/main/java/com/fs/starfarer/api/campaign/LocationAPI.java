package com.fs.starfarer.api.campaign;

/** Stand-in for the game's location (a star system or hyperspace). */
public interface LocationAPI {
	void addEntity(SectorEntityToken entity);
}
