package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.loading.WeaponSlotAPI;

import java.util.List;

/** Stand-in for the game's hull spec. */
public interface ShipHullSpecAPI {
	interface ShieldSpecAPI {
		float getArc();
		float getFluxPerDamageAbsorbed();
	}

	String getHullId();
	String getBaseHullId();
	float getArmorRating();
	List<WeaponSlotAPI> getAllWeaponSlotsCopy();
	ShieldSpecAPI getShieldSpec();
}
