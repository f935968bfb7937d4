package com.fs.starfarer.api.combat;

/** Stand-in for the game's ship system (only named as a field type by the mod). */
public interface ShipSystemAPI {
}
