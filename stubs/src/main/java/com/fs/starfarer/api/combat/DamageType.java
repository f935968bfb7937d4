package com.fs.starfarer.api.combat;

/** Stand-in for the game's damage types. */
public enum DamageType { ENERGY, HIGH_EXPLOSIVE, FRAGMENTATION }
