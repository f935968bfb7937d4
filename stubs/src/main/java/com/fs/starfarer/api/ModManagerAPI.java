package com.fs.starfarer.api;

/** Stand-in for the game's mod manager: which mods are enabled. */
public interface ModManagerAPI {
	boolean isModEnabled(String modId);
}
