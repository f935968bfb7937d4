package com.fs.starfarer.api.campaign.rules;

import java.util.Collection;

/** Stand-in for the game's memory: keyed values of the rules. */
public interface MemoryAPI {
	void set(String key, Object value);
	Object get(String key);
	long getLong(String key);
	boolean contains(String key);
	void unset(String key);
	Collection<String> getKeys();
}
