package com.fs.starfarer.api.impl.campaign.intel.bar.events;

/** Stand-in for the game's bar event manager (the mod only makes sure it exists). */
public class BarEventManager {
	private static final BarEventManager INSTANCE = new BarEventManager();

	public static BarEventManager getInstance() {
		return INSTANCE;
	}
}
