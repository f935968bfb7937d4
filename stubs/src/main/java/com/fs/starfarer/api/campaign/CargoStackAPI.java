package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.loading.WeaponSpecAPI;

/** Stand-in for the game's cargo stack. */
public interface CargoStackAPI {
	boolean isWeaponStack();
	WeaponSpecAPI getWeaponSpecIfWeapon();
}
