package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the game's combat entity: anything in play with a place, motion and hull. */
public interface CombatEntityAPI {
	Vector2f getLocation();
	Vector2f getVelocity();
	float getFacing();
	float getAngularVelocity();
	void setAngularVelocity(float angularVelocity);
	float getMass();
	float getHullLevel();
	float getHitpoints();
	int getOwner();
}
