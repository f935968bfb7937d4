/*
 * Declares only the settings calls the mod uses; the game's SettingsAPI has many more.
 */
package com.fs.starfarer.api;

import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

/** Stand-in for the game's settings: strings, spreadsheets, specs, sprites and mod state. */
public interface SettingsAPI {
	ModManagerAPI getModManager();
	boolean isDevMode();
	String getString(String category, String id);
	JSONArray getMergedSpreadsheetData(String idColumn, String path) throws IOException, JSONException;
	JSONArray loadCSV(String path) throws IOException, JSONException;
	HullModSpecAPI getHullModSpec(String id);
	WeaponSpecAPI getWeaponSpec(String id);
	SpriteAPI getSprite(String category, String key);
	SpriteAPI getSprite(String path);
	ShipAIPlugin createDefaultShipAI(ShipAPI ship, ShipAIConfig config);
}
