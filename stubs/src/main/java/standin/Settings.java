package standin;

import com.fs.starfarer.api.ModManagerAPI;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's settings. Files are read from the mod folder; strings come from
 * data/strings/strings.json; spreadsheets are read as a JSONArray of rows whose values are strings.
 */
public class Settings implements SettingsAPI, ModManagerAPI {
	public final File modDir;
	public final Set<String> enabledMods = new HashSet<>();
	public boolean devMode;
	public final Map<String, HullModSpecAPI> hullMods = new HashMap<>();
	public final Map<String, WeaponSpecAPI> weapons = new HashMap<>();
	public final Map<String, HullSpec> hulls = new HashMap<>();
	private JSONObject strings;

	public Settings(File modDir) {
		this.modDir = modDir;
	}

	/**
	 * Loads the mod's data as the game does: hull mods (data/hullmods/hull_mods.csv, one instance of each
	 * script), weapons (data/weapons/weapon_data.csv with each id's .wpn) and hulls (data/hulls/ship_data.csv
	 * with each id's .ship).
	 */
	public Settings loadData() throws IOException {
		JSONArray rows = loadCSV("data/hullmods/hull_mods.csv");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			hullMods.put(row.getString("id"), new HullModSpec(row.getString("id"), row.getString("script")));
		}
		rows = loadCSV("data/weapons/weapon_data.csv");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			weapons.put(row.getString("id"), new WeaponSpec(row, new JSONObject(read("data/weapons/" + row.getString("id") + ".wpn"))));
		}
		rows = loadCSV("data/hulls/ship_data.csv");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			hulls.put(row.getString("id"), new HullSpec(row, new JSONObject(read("data/hulls/" + row.getString("id") + ".ship"))));
		}
		return this;
	}

	/** A new instance of a mod class, found by name as the game finds the mod's scripts. */
	public static Object newInstance(String className) {
		try {
			return Class.forName(className, true, Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot make " + className, e);
		}
	}

	public ModManagerAPI getModManager() { return this; }
	public boolean isModEnabled(String modId) { return enabledMods.contains(modId); }
	public boolean isDevMode() { return devMode; }

	public String getString(String category, String id) {
		try {
			if (strings == null) strings = new JSONObject(read("data/strings/strings.json"));
			return strings.getJSONObject(category).getString(id);
		} catch (IOException | JSONException e) {
			throw new RuntimeException("No string " + category + "." + id, e);
		}
	}

	/**
	 * Reads only this mod's file at path and ignores idColumn, where the game merges that
	 * spreadsheet from the core data and every enabled mod, matching rows by that column.
	 */
	public JSONArray getMergedSpreadsheetData(String idColumn, String path) throws IOException, JSONException {
		return loadCSV(path);
	}

	public JSONArray loadCSV(String path) throws IOException, JSONException {
		return Csv.parse(read(path));
	}

	public String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(modDir, path).toPath()), StandardCharsets.UTF_8);
	}

	public HullModSpecAPI getHullModSpec(String id) { return hullMods.get(id); }
	public WeaponSpecAPI getWeaponSpec(String id) { return weapons.get(id); }
	/**
	 * Names the sprite category/key without looking the key up in the settings' graphics section,
	 * as the game does.
	 */
	public SpriteAPI getSprite(String category, String key) { return new Sprite(category + "/" + key); }
	public SpriteAPI getSprite(String path) { return new Sprite(path); }

	/**
	 * Ignores ship and returns an object that only keeps config, where the game returns a working
	 * AI that flies that ship.
	 */
	public ShipAIPlugin createDefaultShipAI(ShipAPI ship, ShipAIConfig config) {
		return new ShipAI(config);
	}
}
