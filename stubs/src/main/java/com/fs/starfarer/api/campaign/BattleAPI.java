package com.fs.starfarer.api.campaign;

/** Stand-in for the game's campaign battle (no battles are fought in the stand-in campaign). */
public interface BattleAPI {
}
