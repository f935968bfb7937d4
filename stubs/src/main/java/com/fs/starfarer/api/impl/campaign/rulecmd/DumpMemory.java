package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

/** Stand-in for the game's DumpMemory: prints every memory of the dialog into its text. */
public class DumpMemory extends BaseCommandPlugin {
	public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
		for (Map.Entry<String, MemoryAPI> e : memoryMap.entrySet()) {
			for (String key : e.getValue().getKeys()) dialog.getTextPanel().addPara(e.getKey() + "." + key + " = " + e.getValue().get(key));
		}
		return true;
	}
}
