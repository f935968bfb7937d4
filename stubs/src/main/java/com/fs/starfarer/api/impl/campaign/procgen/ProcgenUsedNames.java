package com.fs.starfarer.api.impl.campaign.procgen;

import com.fs.starfarer.api.Global;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the game's names that procedural generation may not reuse; kept in the sector's persistent data. */
public class ProcgenUsedNames {
	public static void notifyUsed(String name) {
		names().add(name);
	}

	public static boolean isUsed(String name) {
		return names().contains(name);
	}

	@SuppressWarnings("unchecked")
	private static Set<String> names() {
		return (Set<String>) Global.getSector().getPersistentData().computeIfAbsent("ProcgenUsedNames", k -> new HashSet<String>());
	}
}
