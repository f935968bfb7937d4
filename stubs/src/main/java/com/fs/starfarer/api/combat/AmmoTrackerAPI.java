package com.fs.starfarer.api.combat;

/** Stand-in for the game's weapon ammo regeneration. */
public interface AmmoTrackerAPI {
	void setReloadSize(float reloadSize);
	void setAmmoPerSecond(float ammoPerSecond);
}
