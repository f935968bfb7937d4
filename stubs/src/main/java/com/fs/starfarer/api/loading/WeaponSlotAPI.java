package com.fs.starfarer.api.loading;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the game's weapon slot of a hull. */
public interface WeaponSlotAPI {
	String getId();
	Vector2f getLocation();
	boolean isTurret();
}
