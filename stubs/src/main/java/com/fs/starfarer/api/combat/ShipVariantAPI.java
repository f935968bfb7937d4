package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.loading.VariantSource;

import java.util.Collection;

/** Stand-in for the game's ship variant: hull mods, weapons by slot, tags. */
public interface ShipVariantAPI {
	ShipHullSpecAPI getHullSpec();
	Collection<String> getHullMods();
	boolean hasHullMod(String id);
	void addMod(String id);
	void removeMod(String id);
	void addPermaMod(String id);
	boolean hasDMods();
	void addWeapon(String slotId, String weaponId);
	void clearSlot(String slotId);
	void autoGenerateWeaponGroups();
	Collection<String> getTags();
	void addTag(String tag);
	ShipVariantAPI clone();
	void setSource(VariantSource source);
	void setHullVariantId(String id);
}
