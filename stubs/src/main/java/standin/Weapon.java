package standin;

import com.fs.starfarer.api.combat.AmmoTrackerAPI;
import com.fs.starfarer.api.combat.AnimationAPI;
import com.fs.starfarer.api.combat.DamageAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.MuzzleFlashSpec;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;

import org.lwjgl.util.vector.Vector2f;

/**
 * Stand-in weapon (also its ammo tracker and animation). It has its own every-frame script; the on-fire
 * script is that same object when it implements OnFireEffectPlugin. Weapons without ammo in the data never
 * run out. Holding the trigger charges the weapon up and fires it at full charge; after a shot the charge
 * falls with the cooldown.
 */
public class Weapon implements WeaponAPI, AmmoTrackerAPI, AnimationAPI {
	public final Ship ship;
	public final Slot slot;
	public final WeaponSpec spec;
	public final Sprite sprite, barrel;
	public final MuzzleFlashSpec muzzleFlash = new MuzzleFlashSpec();
	public final EveryFrameWeaponEffectPlugin effect;
	public final OnFireEffectPlugin onFire;
	public float angle, chargeLevel, cooldownRemaining, reloadSize = 1f, ammoPerSecond, reloadProgress;
	public int ammo, frame;
	public boolean trigger, forceNoFire, suspendTurning, disabled;

	public Weapon(Ship ship, Slot slot, WeaponSpec spec) {
		this.ship = ship;
		this.slot = slot;
		this.spec = spec;
		sprite = new Sprite(spec.sprite);
		barrel = spec.barrelSprite == null ? null : new Sprite(spec.barrelSprite);
		effect = spec.everyFrameEffect == null ? null : (EveryFrameWeaponEffectPlugin) Settings.newInstance(spec.everyFrameEffect);
		onFire = effect instanceof OnFireEffectPlugin self ? self
				: spec.onFireEffect == null ? null : (OnFireEffectPlugin) Settings.newInstance(spec.onFireEffect);
		angle = ship.facing + slot.angle;
		ammo = getMaxAmmo();
	}

	/** One frame: timers and ammo (unless paused), the every-frame script, then a shot if the trigger is held at full charge. */
	void advance(float amount, Engine engine) {
		forceNoFire = false;
		if (!engine.paused) {
			if (cooldownRemaining > 0) {
				cooldownRemaining = Math.max(0f, cooldownRemaining - amount);
				chargeLevel = cooldownRemaining / spec.cooldown;
			} else if (trigger) {
				chargeLevel = spec.chargeup > 0 ? Math.min(1f, chargeLevel + amount / spec.chargeup) : 1f;
			}
			if (ammo < getMaxAmmo() && (reloadProgress += ammoPerSecond * amount) >= reloadSize) {
				ammo = Math.min(getMaxAmmo(), ammo + (int) reloadSize);
				reloadProgress = 0f;
			}
		}
		if (effect != null) effect.advance(amount, engine, this);
		if (trigger && chargeLevel >= 1f && cooldownRemaining == 0) engine.fire(this);
	}

	public String getId() { return spec.id; }
	public WeaponType getType() { return spec.type; }
	public WeaponSpecAPI getSpec() { return spec; }
	/**
	 * Does nothing, so the spec stays shared by every weapon of this id, where the game gives the
	 * weapon its own copy of the spec to change.
	 */
	public void ensureClonedSpec() { }
	public ShipAPI getShip() { return ship; }
	public WeaponSlotAPI getSlot() { return slot; }
	public Vector2f getLocation() { return Entity.offset(ship.location, slot.location, ship.facing); }
	/**
	 * The barrel index is ignored and every barrel gives the same point, where the game returns
	 * each barrel's own fire point.
	 */
	public Vector2f getFirePoint(int barrel) { return Entity.offset(getLocation(), spec.fireOffset, angle); }
	public float getCurrAngle() { return angle; }
	public void setCurrAngle(float angle) { this.angle = angle; }
	public float getArc() { return slot.arc; }
	public float getArcFacing() { return slot.angle; }
	public float getChargeLevel() { return chargeLevel; }
	public float getCooldownRemaining() { return cooldownRemaining; }
	public int getAmmo() { return ammo; }
	public int getMaxAmmo() { return spec.ammo > 0 ? spec.ammo : Integer.MAX_VALUE; }
	public AmmoTrackerAPI getAmmoTracker() { return this; }
	public void setReloadSize(float reloadSize) { this.reloadSize = reloadSize; }
	public void setAmmoPerSecond(float ammoPerSecond) { this.ammoPerSecond = ammoPerSecond; }
	public DamageAPI getDamage() { return new Damage(spec.damage); }
	public SpriteAPI getSprite() { return sprite; }
	public SpriteAPI getBarrelSpriteAPI() { return barrel; }
	public SpriteAPI getUnderSpriteAPI() { return null; }
	public AnimationAPI getAnimation() { return this; }
	public void setFrame(int frame) { this.frame = frame; }
	public MuzzleFlashSpec getMuzzleFlashSpec() { return muzzleFlash; }
	public EveryFrameWeaponEffectPlugin getEffectPlugin() { return effect; }
	public void setForceNoFireOneFrame(boolean forceNoFire) { this.forceNoFire = forceNoFire; }
	public void setSuspendAutomaticTurning(boolean suspend) { suspendTurning = suspend; }
	public boolean isDisabled() { return disabled; }
}
