package com.fs.starfarer.api.combat;

/** Stand-in for the game's render layers. */
public enum CombatEngineLayers { BELOW_INDICATORS_LAYER }
