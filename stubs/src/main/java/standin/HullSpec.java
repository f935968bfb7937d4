package standin;

import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in hull spec (and its shield spec): a row of data/hulls/ship_data.csv joined with its .ship file. */
public class HullSpec implements ShipHullSpecAPI, ShipHullSpecAPI.ShieldSpecAPI {
	public final String id;
	public final HullSize size;
	public float hitpoints, armor, maxFlux, maxSpeed, mass, shieldArc, shieldEfficiency;
	public boolean shield;
	public final List<Slot> slots = new ArrayList<>();
	public final List<String> builtInMods = new ArrayList<>();
	public final Map<String, String> builtInWeapons = new LinkedHashMap<>();

	public HullSpec(JSONObject row, JSONObject ship) {
		id = row.getString("id");
		hitpoints = row.getFloat("hitpoints");
		armor = row.getFloat("armor rating");
		maxFlux = row.getFloat("max flux");
		maxSpeed = row.getFloat("max speed");
		mass = row.getFloat("mass");
		shield = !row.getString("shield type").equals("NONE");
		shieldArc = row.optFloat("shield arc", 0f);
		shieldEfficiency = row.optFloat("shield efficiency", 0f);
		size = HullSize.valueOf(ship.getString("hullSize"));
		JSONArray list = ship.getJSONArray("weaponSlots");
		for (int i = 0; i < list.length(); i++) slots.add(new Slot(list.getJSONObject(i)));
		list = ship.optJSONArray("builtInMods");
		for (int i = 0; list != null && i < list.length(); i++) builtInMods.add(list.getString(i));
		JSONObject weapons = ship.optJSONObject("builtInWeapons");
		if (weapons != null) for (String slot : weapons.keySet()) builtInWeapons.put(slot, weapons.getString(slot));
	}

	public String getHullId() { return id; }
	/**
	 * Gives the hull's own id, so no hull here is a skin of another, unlike the game, where a
	 * skin's base hull id names the hull it is built on.
	 */
	public String getBaseHullId() { return id; }
	public float getArmorRating() { return armor; }
	public List<WeaponSlotAPI> getAllWeaponSlotsCopy() { return new ArrayList<>(slots); }
	public ShieldSpecAPI getShieldSpec() { return this; }
	public float getArc() { return shieldArc; }
	public float getFluxPerDamageAbsorbed() { return shieldEfficiency; }
}
