package com.fs.starfarer.api.combat;

/** Stand-in for the game's asteroid in combat (only tested for by the weapon scripts). */
public interface CombatAsteroidAPI extends CombatEntityAPI {
}
