package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.TextPanelAPI;

/** Stand-in for the game's AddRemoveCommodity: the lines telling what was lost. */
public class AddRemoveCommodity {
	public static void addCommodityLossText(String commodityId, int quantity, TextPanelAPI text) {
		text.addPara("Lost " + quantity + " " + commodityId);
	}

	public static void addCreditsLossText(int credits, TextPanelAPI text) {
		text.addPara("Lost " + credits + " credits");
	}
}
