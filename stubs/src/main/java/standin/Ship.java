package standin;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShieldAPI;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipEngineControllerAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in ship (also its flux tracker and engine controller), made from a variant as the game does: every
 * hull mod's applyEffectsBeforeShipCreation on the stats, weapons from the variant's slots, then every hull
 * mod's applyEffectsAfterShipCreation. Its weapons follow the variant: a slot changed on the variant shows
 * the next time getAllWeapons is asked. Owner -1 is a ship in the refit screen.
 */
public class Ship extends Entity implements ShipAPI, FluxTrackerAPI, ShipEngineControllerAPI {
	private static int count;
	public final String id;
	public final Variant variant;
	public final ShipStats stats = new ShipStats();
	public final ShipwideAIFlags flags = new ShipwideAIFlags();
	public final List<ShipCommand> commands = new ArrayList<>();
	private final List<Weapon> weapons = new ArrayList<>();
	public Shield shield;
	public PersonAPI captain;
	public int originalOwner;
	public ShipAPI shipTarget;
	public ShipAIPlugin ai;
	public CollisionClass collisionClass = CollisionClass.SHIP;
	public Color ventCoreColor, ventFringeColor;
	public float armor, currFlux, hardFlux;
	public boolean hulk;

	public Ship(Variant variant, int owner) {
		this.variant = variant;
		HullSpec hull = variant.hull;
		id = hull.id + "_" + count++;
		this.owner = originalOwner = owner;
		hitpoints = maxHitpoints = hull.hitpoints;
		mass = hull.mass;
		if (hull.shield) shield = new Shield();
		if (Global.getFactory() != null) captain = Global.getFactory().createPerson();
		stats.getMaxSpeed().setBaseValue(hull.maxSpeed);
		for (String mod : new ArrayList<>(variant.hullMods)) {
			BaseHullMod effect = HullModSpec.effect(mod);
			if (effect != null) effect.applyEffectsBeforeShipCreation(hull.size, stats, mod);
		}
		armor = stats.getArmorBonus().computeEffective(hull.armor);
		getAllWeapons();
		for (String mod : new ArrayList<>(variant.hullMods)) {
			BaseHullMod effect = HullModSpec.effect(mod);
			if (effect != null) effect.applyEffectsAfterShipCreation(this, mod);
		}
	}

	/** One frame: AI flags run down (unless paused), hull mods' advanceInCombat, then each weapon. */
	void advance(float amount, Engine engine) {
		commands.clear();
		if (!engine.paused) flags.advance(amount);
		for (String mod : new ArrayList<>(variant.hullMods)) {
			BaseHullMod effect = HullModSpec.effect(mod);
			if (effect != null) effect.advanceInCombat(this, amount);
		}
		for (WeaponAPI weapon : getAllWeapons()) ((Weapon) weapon).advance(amount, engine);
	}

	/** The weapon in a slot, or null. */
	public Weapon weapon(String slotId) {
		for (WeaponAPI weapon : getAllWeapons()) if (weapon.getSlot().getId().equals(slotId)) return (Weapon) weapon;
		return null;
	}

	public List<WeaponAPI> getAllWeapons() {
		weapons.removeIf(w -> !w.spec.id.equals(variant.weapons.get(w.slot.id)));
		for (Slot slot : variant.hull.slots) {
			String weaponId = variant.weapons.get(slot.id);
			if (weaponId != null && weapons.stream().noneMatch(w -> w.slot == slot)) {
				weapons.add(new Weapon(this, slot, (WeaponSpec) Global.getSettings().getWeaponSpec(weaponId)));
			}
		}
		return new ArrayList<>(weapons);
	}

	public void removeWeaponFromGroups(WeaponAPI weapon) {
		for (List<String> group : variant.groups) group.remove(weapon.getSlot().getId());
		variant.groups.removeIf(List::isEmpty);
	}

	public String getId() { return id; }
	public ShipVariantAPI getVariant() { return variant; }
	public ShipHullSpecAPI getHullSpec() { return variant.hull; }
	public MutableShipStatsAPI getMutableStats() { return stats; }
	public PersonAPI getCaptain() { return captain; }
	public int getOriginalOwner() { return originalOwner; }
	public ShieldAPI getShield() { return shield; }
	public FluxTrackerAPI getFluxTracker() { return this; }
	public float getCurrFlux() { return currFlux; }
	/**
	 * The hull's fixed value, where the game's max flux follows the ship's flux capacity stat, so
	 * hull mods that change that stat show nothing here.
	 */
	public float getMaxFlux() { return variant.hull.maxFlux; }
	public float getFluxLevel() { return currFlux / getMaxFlux(); }
	public float getHardFluxLevel() { return hardFlux / getMaxFlux(); }

	public void increaseFlux(float amount, boolean hard) {
		currFlux = Math.max(0f, Math.min(getMaxFlux(), currFlux + amount));
		if (hard) hardFlux = Math.max(0f, Math.min(currFlux, hardFlux + amount));
	}

	/**
	 * Fixed false, unlike the game, which reports a ship that is overloaded or venting.
	 */
	public boolean isOverloadedOrVenting() { return false; }
	public ShipEngineControllerAPI getEngineController() { return this; }
	public ShipwideAIFlags getAIFlags() { return flags; }
	public ShipAIPlugin getShipAI() { return ai; }
	public void setShipAI(ShipAIPlugin ai) { this.ai = ai; }
	public ShipAPI getShipTarget() { return shipTarget; }
	/**
	 * Keeps only the command; param and groupNumber are dropped, though the game acts on them.
	 */
	public void giveCommand(ShipCommand command, Object param, int groupNumber) { commands.add(command); }
	public float getMaxSpeed() { return stats.getMaxSpeed().getModifiedValue(); }
	/**
	 * One armor value for the whole ship, with direction and arc ignored, where the game averages
	 * the armor grid cells in that slice.
	 */
	public float getAverageArmorInSlice(float direction, float arc) { return armor; }
	public void setCollisionClass(CollisionClass collisionClass) { this.collisionClass = collisionClass; }
	public void setVentCoreColor(Color color) { ventCoreColor = color; }
	public void setVentFringeColor(Color color) { ventFringeColor = color; }
	public boolean isStationModule() { return false; }
	public boolean isFighter() { return variant.hull.size == HullSize.FIGHTER; }
	public boolean isHulk() { return hulk; }
	public boolean isAlive() { return !hulk; }
}
