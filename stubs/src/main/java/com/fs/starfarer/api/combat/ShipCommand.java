package com.fs.starfarer.api.combat;

/** Stand-in for the game's ship commands. */
public enum ShipCommand { TURN_LEFT, TURN_RIGHT, ACCELERATE, FIRE }
