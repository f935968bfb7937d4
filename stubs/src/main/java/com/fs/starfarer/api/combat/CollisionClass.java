package com.fs.starfarer.api.combat;

/** Stand-in for the game's collision classes. */
public enum CollisionClass { SHIP, FIGHTER, PROJECTILE_FF, PROJECTILE_NO_FF, PROJECTILE_FIGHTER }
