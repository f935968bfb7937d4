/*
 * Reads the skin spreadsheet, merged across mods by its SkinId column, and turns each usable row
 * into a weapon entry for a hull mod. A row is skipped when it is commented out, tied to a
 * disabled mod, missing a type, or names an unknown hull mod or weapon. loadGammaSkinData runs the
 * V2 pass, which fills the weapon pickers held by IIRT_AI_Core_Base and the per-hull-mod
 * priorityMap; V3 instead builds one spec per hull mod in skins and skins2. All the maps are
 * static and only ever added to, so calling a loader twice adds each weapon again.
 */
package data.scripts.world.systems;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import data.utils.iirt_omega.IIRT_AI_Core_Base;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gamma_SkinHullmod {
	private static final String GAMMA_SKIN_HULLMOD_CSV_FILE = "data/config/gamma_config/gamma_skin.csv";
	public static float GaSK_CSV_LONG;

	public static final Map<String, String> GaSK_id_type = new HashMap<>();
	public static final Map<String, String> GaSK_id_weaponId = new HashMap<>();
	public static final Map<Integer, String> GaSK_hullmodId = new HashMap<>();
	public static final Map<String, String> GaSK_hullmodId_id = new HashMap<>();
	public static final Map<String, Boolean> GaSK_id_isVanilla = new HashMap<>();
	public static final Map<String, String> GaSK_id_modID = new HashMap<>();
	public static void loadGammaSkinData() {
		Logger log = Global.getLogger(Gamma_Instructor.class);
		log.info("//////loading Gamma Officer Data//////");
		String errorMsg = "找不到对应CSV文件 / Cannot Find CSV file :" + GAMMA_SKIN_HULLMOD_CSV_FILE;
		// Either checked exception becomes an unchecked RuntimeException carrying the file path,
		// so the load ends instead of returning normally.
		try {
			log.info("//////loading Gamma Officer Data V2//////");
			loadGammaSkinDataV2();
			log.info("//////loading Gamma Officer Data V2 Complete//////");
		} catch (IOException | JSONException e) {
			log.error(errorMsg);
			throw new RuntimeException(errorMsg);
		}
	}


	public static final Map<String, Double> priorityMap = new HashMap<>();
	public static void loadGammaSkinDataV2() throws JSONException,
			IOException {
		JSONArray csv= Global.getSettings().getMergedSpreadsheetData("SkinId",
				GAMMA_SKIN_HULLMOD_CSV_FILE);
		for (int x = 0; x < csv.length(); x++) {
			JSONObject json = csv.getJSONObject(x);
			String id = json.optString("SkinId");
			// A SkinId starting with # marks a commented-out row.
			if (id == null || id.isEmpty() || id.startsWith("#")) {
				continue;
			}
			//确保启用对应mod

			String modId = json.optString("ModID", null);
			if(
					!(modId == null || modId.isEmpty() || Global.getSettings().getModManager().isModEnabled(modId))){
				continue;
			}

			String type =json.optString("Type", null);
			if(type == null || type.isEmpty()) {
				Global.getLogger(Gamma_SkinHullmod.class).warn("空类型 Type is null"+id);
				continue;
			}

			String hullModId = json.optString("HullmodId", null);
			if(hullModId == null || Global.getSettings().getHullModSpec(hullModId) == null){
				Global.getLogger(Gamma_SkinHullmod.class).warn("加载到不存在的插件id/Cannot find hullModSpec: "+hullModId);
				continue;//必须检测有没有hullmod。
			}


			// The highest priority seen for each hull mod wins: rows with 1.5 then 0.5 leave 1.5.
			// A missing Priority counts as 0.0. It is recorded before the weapon check, so a row
			// with an unknown weapon still sets the priority.
			double priority =  json.optDouble("Priority", 0.0);
			if(!priorityMap.containsKey(hullModId) || priorityMap.get(hullModId)<priority){
				//未记录或比上一次记录权重更高。
				priorityMap.put(hullModId,priority);
			}

			String weaponId = json.optString("WeaponId", null);
			if(weaponId == null || Global.getSettings().getWeaponSpec(weaponId) == null){
				Global.getLogger(Gamma_SkinHullmod.class).warn("加载到不存在的武器id/Cannot find weaponSpec: "+weaponId);
				continue;//必须检测有没有weapon。
			}

			// Each type adds to its own map of pickers and creates the picker on first use.
			// Entries go in through the single-argument add, and any type other than these three
			// is dropped.
			switch(type){
				case "MainGun":
					if(IIRT_AI_Core_Base.MAIN_WEAPON.containsKey(hullModId)) {
						IIRT_AI_Core_Base.MAIN_WEAPON.get(hullModId).add(weaponId);
					}else{
						WeightedRandomPicker<String> picker = new WeightedRandomPicker<>();
						picker.add(weaponId);
						IIRT_AI_Core_Base.MAIN_WEAPON.put(hullModId,picker);
					}
					break;
				case "Dec_F":
					if(IIRT_AI_Core_Base.TOP_DEC.containsKey(hullModId)) {
						IIRT_AI_Core_Base.TOP_DEC.get(hullModId).add(weaponId);
					}else{
						WeightedRandomPicker<String> picker = new WeightedRandomPicker<>();
						picker.add(weaponId);
						IIRT_AI_Core_Base.TOP_DEC.put(hullModId,picker);
					}
					break;
				case "Dec_B":
					if(IIRT_AI_Core_Base.BACK_DEC.containsKey(hullModId)) {
						IIRT_AI_Core_Base.BACK_DEC.get(hullModId).add(weaponId);
					}else{
						WeightedRandomPicker<String> picker = new WeightedRandomPicker<>();
						picker.add(weaponId);
						IIRT_AI_Core_Base.BACK_DEC.put(hullModId,picker);
					}
					break;
			}

		}
	}

	public static final Map<String, Gamma_Skin_Spec> skins = new HashMap<>();
	public static final Map<String, Object[]> skins2 = new HashMap<>();
	/**
	 * Immutable record of one skin row.
	 */
	public static class Gamma_Skin_Spec{
		public final String weaponId;
		public final String type;
		public final String hullModId;
		public final boolean isVanilla;
		public Gamma_Skin_Spec(String weaponId, String type, String hullModId,boolean isVanilla) {
			this.weaponId = weaponId;
			this.type = type;
			this.hullModId = hullModId;
			this.isVanilla=isVanilla;
		}
	}

	public static void loadGammaSkinDataV3() throws JSONException,IOException{
        JSONArray csv= Global.getSettings().getMergedSpreadsheetData("SkinId",
                GAMMA_SKIN_HULLMOD_CSV_FILE);
        for (int x = 0; x < csv.length(); x++) {
			JSONObject json = csv.getJSONObject(x);
			// Unlike V2, getString throws JSONException when SkinId is absent, which ends the
			// whole pass.
			String id = json.getString("SkinId");
			if (id == null || id.isEmpty() || id.startsWith("#")) {
				continue;
			}
			//确保启用对应mod

			String modId = json.optString("ModID", null);
			if(
					!(modId == null || modId.isEmpty() || Global.getSettings().getModManager().isModEnabled(modId))){
				continue;
			}

			String type =json.optString("Type", null);
			if(type == null || type.isEmpty()) {
				Global.getLogger(Gamma_SkinHullmod.class).warn("空类型 Type is null"+id);
				continue;
			}

			String hullModId = json.optString("HullmodId", null);
			if(hullModId == null || Global.getSettings().getHullModSpec(hullModId) == null){
				Global.getLogger(Gamma_SkinHullmod.class).warn("加载到不存在的插件id/Cannot find hullModSpec: "+hullModId);
				continue;//必须检测有没有hullmod。
			}
			

			String weaponId = json.optString("WeaponId", null);
			if(weaponId == null || Global.getSettings().getWeaponSpec(weaponId) == null){
				Global.getLogger(Gamma_SkinHullmod.class).warn("加载到不存在的武器id/Cannot find weaponSpec: "+weaponId);
				continue;//必须检测有没有weapon。
			}

			// A missing or unparseable IsVanilla reads as false.
			boolean isVanilla= json.optBoolean("IsVanilla");

			// Both maps are keyed by hull mod id, so a later row for the same hull mod replaces
			// the earlier one, whereas the V2 pickers collect every weapon.
			skins.put(hullModId,
					new Gamma_Skin_Spec(weaponId, type, hullModId, isVanilla));
			Object[] obj = {weaponId, type, hullModId, isVanilla};
			skins2.put(hullModId, obj);

		}
	}
}
