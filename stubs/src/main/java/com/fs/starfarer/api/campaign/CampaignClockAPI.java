package com.fs.starfarer.api.campaign;

/** Stand-in for the game's campaign clock. */
public interface CampaignClockAPI {
	long getTimestamp();
	float getElapsedDaysSince(long timestamp);
}
