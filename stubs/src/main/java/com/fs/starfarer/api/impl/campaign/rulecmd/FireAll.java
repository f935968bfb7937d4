package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's FireAll: the rules engine is not rebuilt, so it records the trigger. */
public class FireAll {
	public static final List<String> FIRED = new ArrayList<>();

	public static boolean fire(String ruleId, InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap, String trigger) {
		FIRED.add(trigger);
		// Always true; the game's returns whether a rule fired.
		return true;
	}
}
