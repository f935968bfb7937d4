/*
 * Keeps person rows in a static map that loadSpecialPersonData fills and getPerson reads, so the
 * load must run first or getPerson makes nobody. getPerson looks in the sector's important people
 * before the map and builds a person only when none is registered under the id. It then registers
 * that person, so every later call returns the same object even if the row changes.
 */
package data.scripts.everyframe;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mod's named people (the instructor), read from the special-person CSV at application load
 * and made in the sector the first time they are asked for.
 */
public class Gamma_SpecialPersonManager {
	private static final String GAMMA_SPECIAL_PERSON_CSV_FILE = "data/config/gamma_config/gamma_special_person.csv";
	/**
	 * Built eagerly when the class loads; the instance methods read only static and sector state.
	 */
	private static final Gamma_SpecialPersonManager INSTANCE = new Gamma_SpecialPersonManager();

	/**
	 * Keyed by CSV id; a repeated id keeps the last row read.
	 */
	public static final Map<String, SpecialPersonData> SPECIAL_PERSONS = new HashMap<>();

	public static Gamma_SpecialPersonManager getInstance() {
		return INSTANCE;
	}

	public static void loadSpecialPersonData() {
		Logger log = Global.getLogger(Gamma_SpecialPersonManager.class);
		log.info("//////loading Gamma Special Person Data//////");
		String errorMsg = "找不到对应CSV文件 / Cannot Find CSV file :" + GAMMA_SPECIAL_PERSON_CSV_FILE;
		try {
			// Rows from every mod's copy of the file are merged on the "id" column.
			JSONArray csv = Global.getSettings().getMergedSpreadsheetData("id", GAMMA_SPECIAL_PERSON_CSV_FILE);
			// Cleared once the file is read, so a second load replaces the rows instead of mixing
			// old and new.
			SPECIAL_PERSONS.clear();
			for (int x = 0; x < csv.length(); x++) {
				JSONObject json = csv.getJSONObject(x);
				String id = json.optString("id");
				if (id.isEmpty() || id.startsWith("#")) {
					continue;
				}
				// getString throws JSONException for a missing column, which ends the whole load
				// through the catch below.
				SPECIAL_PERSONS.put(id, new SpecialPersonData(
						json.getString("name"),
						json.getString("portrait"),
						json.getString("market"),
						json.getString("rank"),
						json.getString("post")));
			}
		} catch (IOException | JSONException e) {
			log.error(errorMsg);
			throw new RuntimeException(errorMsg, e);
		}
		log.info("//////loading Gamma Special Person Data Complete: " + SPECIAL_PERSONS.size() + "//////");
	}

	/**
	 * The person from the sector's important people. The first time, it is made from the data and
	 * placed at its market. Null for an id the CSV does not hold.
	 */
	public PersonAPI getPerson(String id) {
		ImportantPeopleAPI people = Global.getSector().getImportantPeople();
		PersonAPI person = people.getPerson(id);
		SpecialPersonData data = SPECIAL_PERSONS.get(id);
		// A person already registered is returned even when the CSV has no row for it, so null
		// needs both lookups to miss.
		if (person == null && data != null) {
			person = Global.getFactory().createPerson();
			person.setId(id);
			person.setName(data.name);
			person.setPortraitSprite(data.portrait);
			person.setRankId(data.rank);
			person.setPostId(data.post);
			person.setMarket(Global.getSector().getEconomy().getMarket(data.marketId));
			// Registering is what lets the first lookup find this person on the next call.
			people.addPerson(person);
		}
		return person;
	}

	public void changePortrait(PersonAPI person, String portrait) {
		person.setPortraitSprite(portrait);
	}

	public static class SpecialPersonData {
		public final String name;
		public final String portrait;
		public final String marketId;
		public final String rank;
		public final String post;

		public SpecialPersonData(String name, String portrait, String marketId, String rank, String post) {
			this.name = name;
			this.portrait = portrait;
			this.marketId = marketId;
			this.rank = rank;
			this.post = post;
		}
	}
}
