package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.combat.CombatEntityAPI;

/** Stand-in for the game's asteroid in combat (only tested for by the weapon scripts). */
public interface AsteroidAPI extends CombatEntityAPI {
}
