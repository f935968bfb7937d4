package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.MuzzleFlashSpec;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the game's weapon mounted on a ship. */
public interface WeaponAPI {
	enum WeaponType { BALLISTIC, ENERGY, MISSILE, DECORATIVE }

	String getId();
	WeaponType getType();
	WeaponSpecAPI getSpec();
	void ensureClonedSpec();
	ShipAPI getShip();
	WeaponSlotAPI getSlot();
	Vector2f getLocation();
	Vector2f getFirePoint(int barrel);
	float getCurrAngle();
	void setCurrAngle(float angle);
	float getArc();
	float getArcFacing();
	float getChargeLevel();
	float getCooldownRemaining();
	int getAmmo();
	int getMaxAmmo();
	AmmoTrackerAPI getAmmoTracker();
	DamageAPI getDamage();
	SpriteAPI getSprite();
	SpriteAPI getBarrelSpriteAPI();
	SpriteAPI getUnderSpriteAPI();
	AnimationAPI getAnimation();
	MuzzleFlashSpec getMuzzleFlashSpec();
	EveryFrameWeaponEffectPlugin getEffectPlugin();
	void setForceNoFireOneFrame(boolean forceNoFire);
	void setSuspendAutomaticTurning(boolean suspend);
	boolean isDisabled();
}
