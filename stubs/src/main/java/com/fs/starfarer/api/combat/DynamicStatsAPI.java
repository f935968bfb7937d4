package com.fs.starfarer.api.combat;

/** Stand-in for the game's stats named by id. */
public interface DynamicStatsAPI {
	StatBonus getMod(String id);
	MutableStat getStat(String id);
}
