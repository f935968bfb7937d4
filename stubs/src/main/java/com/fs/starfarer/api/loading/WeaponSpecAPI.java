package com.fs.starfarer.api.loading;

import java.util.Set;

/** Stand-in for the game's weapon spec. */
public interface WeaponSpecAPI {
	Set<String> getTags();
	boolean hasTag(String tag);
}
