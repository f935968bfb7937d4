package com.fs.starfarer.api.combat;

/** Stand-in for the game's missile: a projectile that an AI steers by commands. */
public interface MissileAPI extends DamagingProjectileAPI {
	String getProjectileSpecId();
	void giveCommand(ShipCommand command);
}
