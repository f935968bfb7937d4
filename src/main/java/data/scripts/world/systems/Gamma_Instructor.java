/*
 * Fills a static, insertion-ordered map from the officer CSV. pickRandomOfficer then draws one row
 * by weight, and creatPerson turns that row into a person. The load must run first, since an empty
 * map makes the pick return null. Each creatPerson call builds a separate object, and nothing here
 * registers it anywhere.
 */
package data.scripts.world.systems;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The officers the Gamma instructor trains, read from the officer CSV at application load.
 */
public class Gamma_Instructor {
	private static final String GAMMA_OFFICER_CSV_FILE = "data/config/gamma_config/gamma_officer.csv";

	/**
	 * LinkedHashMap keeps CSV row order; a repeated id replaces the earlier row's data but keeps
	 * its first position.
	 */
	public static final Map<String, GammaOfficerData> OFFICERS = new LinkedHashMap<>();

	public static void loadGammaOfficerData() {
		Logger log = Global.getLogger(Gamma_Instructor.class);
		log.info("//////loading Gamma Officer Data//////");
		String errorMsg = "找不到对应CSV文件 / Cannot Find CSV file :" + GAMMA_OFFICER_CSV_FILE;
		try {
			JSONArray csv = Global.getSettings().getMergedSpreadsheetData("id", GAMMA_OFFICER_CSV_FILE);
			// Cleared after the file is read, so a second load replaces the rows rather than
			// adding to them.
			OFFICERS.clear();
			for (int x = 0; x < csv.length(); x++) {
				JSONObject json = csv.getJSONObject(x);
				String id = json.optString("id");
				// Rows with no id, or with an id starting with "#", are skipped as comments.
				if (id.isEmpty() || id.startsWith("#")) {
					continue;
				}
				// A missing column, or a non-numeric level or weight, throws JSONException and
				// aborts the load through the catch.
				OFFICERS.put(id, new GammaOfficerData(
						json.getString("name"),
						json.getString("portrait"),
						json.getString("personality"),
						json.getInt("level"),
						json.getString("text"),
						(float) json.getDouble("weight")));
			}
		} catch (IOException | JSONException e) {
			log.error(errorMsg);
			throw new RuntimeException(errorMsg, e);
		}
		log.info("//////loading Gamma Officer Data Complete: " + OFFICERS.size() + "//////");
	}

	/**
	 * Picks one officer by the weights of the CSV; null when none was loaded.
	 */
	public static GammaOfficerData pickRandomOfficer() {
		WeightedRandomPicker<GammaOfficerData> picker = new WeightedRandomPicker<>();
		for (GammaOfficerData data : OFFICERS.values()) {
			// Weights are relative: rows weighted 1 and 3 are picked about 25% and 75% of the
			// time.
			picker.add(data, data.weight);
		}
		return picker.pick();
	}

	public static class GammaOfficerData {
		public final String name;
		public final String portrait;
		public final String personality;
		public final int level;
		public final String text;
		public final float weight;

		public GammaOfficerData(String name, String portrait, String personality, int level, String text, float weight) {
			this.name = name;
			this.portrait = portrait;
			this.personality = personality;
			this.level = level;
			this.text = text;
			this.weight = weight;
		}

		/**
		 * A new officer on each call.
		 */
		public PersonAPI creatPerson() {
			PersonAPI person = Global.getFactory().createPerson();
			person.setName(name);
			person.setPortraitSprite(portrait);
			// The personality is passed as the CSV's string id.
			person.setPersonality(personality);
			person.setLevel(level);
			return person;
		}

		public String getText() {
			return text;
		}
	}
}
