package com.fs.starfarer.api.campaign.listeners;

/** Stand-in for the game's listener manager. */
public interface ListenerManagerAPI {
	void addListener(Object listener);
	void removeListener(Object listener);
}
