package com.fs.starfarer.api.impl.campaign.ids;

/** Stand-in for the game's commodity ids. */
public class Commodities {
	public static final String SUPPLIES = "supplies";
}
