package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;

/** Stand-in for the game's dev-mode dialog options: option data "DevMenuOptions.*" in dev mode. */
public class DevMenuOptions {
	public static boolean isDevOption(Object optionData) {
		return Global.getSettings().isDevMode() && optionData instanceof String && ((String) optionData).startsWith("DevMenuOptions.");
	}

	public static void execute(InteractionDialogAPI dialog, String option) {
		dialog.getTextPanel().addPara("Dev option " + option);
	}
}
