package com.fs.starfarer.api.loading;

/** Stand-in for the game's hull mod spec. */
public interface HullModSpecAPI {
	String getId();
}
