package com.fs.starfarer.api.combat.listeners;

/** Stand-in for the game's damage result (only passed along to on-hit scripts). */
public interface ApplyDamageResultAPI {
}
