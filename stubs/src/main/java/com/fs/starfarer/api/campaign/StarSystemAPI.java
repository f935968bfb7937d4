package com.fs.starfarer.api.campaign;

/** Stand-in for the game's star system: a location with a star and bodies orbiting it. */
public interface StarSystemAPI extends LocationAPI {
	SectorEntityToken initStar(String id, String name, String type, float radius);
	SectorEntityToken addPlanet(String id, SectorEntityToken focus, String name, String type, float angle, float radius, float orbitRadius, float orbitDays);
	SectorEntityToken addCustomEntity(String id, String name, String type, SectorEntityToken focus, float angle, float orbitRadius, float orbitDays);
}
