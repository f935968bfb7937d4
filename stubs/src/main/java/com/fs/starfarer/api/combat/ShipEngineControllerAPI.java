package com.fs.starfarer.api.combat;

/** Stand-in for the game's engine controller (only held by the mod). */
public interface ShipEngineControllerAPI {
}
