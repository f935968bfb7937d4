/*
 * Runs the mod's loading hooks on a test host and checks what they leave behind. applicationLoad
 * loads a temp copy of the mod with bad skin rows appended, once with shaderLib and once with vic,
 * and checks the static weapon and decoration pools, priorityMap, lights and officers, restoring
 * the static maps afterwards. missingOrBrokenCsvStopsLoad checks that a missing or malformed sheet
 * aborts loading with an exception naming the file. newGame checks, with and without nexerelin,
 * that the generated places, the instructor's market and the faction's bounty entry are registered
 * in the sector.
 */
package data.scripts;

import static data.utils.iirt_omega.IIRT_AI_Core_Base.BACK_DEC;
import static data.utils.iirt_omega.IIRT_AI_Core_Base.MAIN_WEAPON;
import static data.utils.iirt_omega.IIRT_AI_Core_Base.TOP_DEC;
import static data.scripts.world.systems.Gamma_SkinHullmod.priorityMap;
import static org.junit.Assert.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.procgen.ProcgenUsedNames;
import com.fs.starfarer.api.impl.campaign.shared.SharedData;

import data.scripts.world.systems.Gamma_Instructor;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.dark.shaders.light.LightData;
import org.junit.Test;

import standin.Host;
import standin.Person;
import standin.Settings;

public class ApplicationLoadTest {
	static Host host(String... mods) throws Exception {
		return host(new File("."), mods);
	}

	/**
	 * Output goes to a discarding stream, so the host's log text is thrown away.
	 */
	static Host host(File modDir, String... mods) throws Exception {
		return new Host(modDir, false, List.of(mods), new PrintStream(OutputStream.nullOutputStream()));
	}

	/** A copy of the mod whose skin CSV also holds a comment, a blank-type, an unknown-hull-mod and an unknown-weapon row. */
	static File modWithBadSkinRows() throws Exception {
		Path dir = Files.createTempDirectory("gamma");
		// Files.walk lists each directory before its contents, and copying a directory creates it
		// empty, so every file finds its parent folder already made; the relative paths keep the
		// data/ layout under dir.
		try (Stream<Path> files = Files.walk(Path.of("data"))) {
			for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, dir.resolve(f.toString()));
		}
		Files.copy(Path.of("mod_info.json"), dir.resolve("mod_info.json"));
		// APPEND writes into the copy made above, so the mod's own data folder is untouched and
		// its real rows stay ahead of these four.
		Files.writeString(dir.resolve("data/config/gamma_config/gamma_skin.csv"), "#Comment,,MainGun,Gamma_Soldier_AR,Gamma_Soldier_AR,5,TRUE\n"
				+ "NoType,,,Gamma_Soldier_SG,Gamma_Soldier_SG,5,TRUE\nNoHullmod,,MainGun,Gamma_Skin_Missing,Gamma_Soldier_AR,5,TRUE\n"
				+ "NoWeapon,,MainGun,Gamma_Squad_Leader_HullMod,Gamma_Skin_Missing,3,TRUE\n", StandardOpenOption.APPEND);
		return dir.toFile();
	}

	/**
	 * Raw Map types let the four static maps, whose value types differ, share one list.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	@Test
	public void applicationLoad() throws Exception { // job 1
		// Loading fills these static maps, so their contents outlive each host and test.
		List<Map> maps = List.of(MAIN_WEAPON, TOP_DEC, BACK_DEC, priorityMap);
		List<Map> saved = new ArrayList<>();
		for (Map m : maps) saved.add(new HashMap(m));
		File modDir = modWithBadSkinRows();
		try {
			for (String mod : new String[] {"shaderLib", "vic"}) {
				boolean vic = mod.equals("vic");
				// Cleared on each pass so the vic pass sees only what its own load put in.
				for (Map m : maps) m.clear();
				LightData.LIGHTS.clear();
				Host h = host(modDir, mod);
				Set<String> guns = Set.of("Gamma_Skin_TDB_MG", "Gamma_Skin_ALG_AR");
				// With vic, Gamma_Skin_VIC_Laidlaw joins the two main guns.
				assertEquals(vic ? Set.of("Gamma_Skin_TDB_MG", "Gamma_Skin_ALG_AR", "Gamma_Skin_VIC_Laidlaw") : guns, MAIN_WEAPON.keySet());
				assertEquals("Gamma_Skin_TDB_MG", MAIN_WEAPON.get("Gamma_Skin_TDB_MG").pick());
				assertEquals(Set.of("Gamma_ALG_Soldier_Hat"), TOP_DEC.keySet());
				assertEquals("Gamma_ALG_Soldier_Hat", TOP_DEC.get("Gamma_ALG_Soldier_Hat").pick());
				assertEquals(Set.of("Gamma_Soldier_Radio"), BACK_DEC.keySet());
				assertEquals("Gamma_Soldier_Radio", BACK_DEC.get("Gamma_Soldier_Radio").pick());
				// the unknown-weapon row still records its priority; comment, blank-type, unknown-hull-mod rows do not
				Map<String, Double> prio = new HashMap<>(Map.of("Gamma_Skin_TDB_MG", 2.0, "Gamma_Skin_ALG_AR", 2.0, "Gamma_ALG_Soldier_Hat", 0.9, "Gamma_Soldier_Radio", 1.0, "Gamma_Squad_Leader_HullMod", 3.0));
				if (vic) prio.put("Gamma_Skin_VIC_Laidlaw", 2.0);
				assertEquals(prio, priorityMap);
				// The Gamma_ALG_AR light is registered only in the shaderLib pass.
				assertEquals(!vic, LightData.LIGHTS.containsKey("Gamma_ALG_AR"));
				assertEquals(3, Gamma_Instructor.OFFICERS.size());
				assertEquals("伽马教官", ((Person) h.instructor).name);
			}
		} finally {
			// Kept in finally so a failed assertion still puts back the saved contents other tests
			// rely on.
			for (int i = 0; i < maps.size(); i++) {
				maps.get(i).clear();
				maps.get(i).putAll(saved.get(i));
			}
		}
	}

	@Test
	public void missingOrBrokenCsvStopsLoad() throws Exception { // job 1 error path
		Path dir = Files.createTempDirectory("gamma"), cfg = dir.resolve("data/config/gamma_config");
		Files.createDirectories(cfg);
		// Only these three sheets are copied, so gamma_skin.csv is missing.
		for (String f : List.of("gamma_officer.csv", "gamma_special_person.csv", "gamma_animation.csv")) {
			Files.copy(Path.of("data/config/gamma_config", f), cfg.resolve(f));
		}
		// Settings read from the temp dir; no Host is built, so assertLoadFails calls
		// onApplicationLoad directly.
		Global.setSettings(new Settings(dir.toFile()));
		assertLoadFails("gamma_skin.csv");
		// gamma_skin.csv is still missing, so a message naming gamma_officer.csv shows the officer
		// sheet is read before the skin sheet; the new row has the text high in its level column.
		Files.writeString(cfg.resolve("gamma_officer.csv"), "id,name,portrait,personality,level,weight,text\nx,n,p,steady,high,1,t\n");
		assertLoadFails("gamma_officer.csv");
	}

	static void assertLoadFails(String csv) {
		// The message must end with the sheet's file name, and it is also the assertion text, so a
		// failure prints it.
		RuntimeException e = assertThrows(RuntimeException.class, () -> new IIRT_Gamma_ModPlugin().onApplicationLoad());
		assertTrue(e.getMessage(), e.getMessage().endsWith(csv));
	}

	@Test
	public void newGame() throws Exception { // job 2
		// One pass with no mods, one with nexerelin.
		for (String[] mods : new String[][] {{}, {"nexerelin"}}) {
			Host h = host(mods);
			String places = String.join("\n", h.sector.places());
			// Each name must be taken in the procedural name registry and start a line of the
			// places list as the name followed by a colon.
			for (String name : List.of("Gamma Camp", "Gammasutn", "Gammoby", "Gammaneten", "Gammafuin", "West Village", "GalonDin")) {
				assertTrue(name, ProcgenUsedNames.isUsed(name));
				assertTrue(name, places.contains(name + ":"));
			}
			assertEquals(true, h.sector.getPersistentData().get(IIRT_Gamma_ModPlugin.CLASS_MARK));
			MarketAPI m = h.instructor.getMarket();
			// The instructor's market must be the same instance the sector holds under its id.
			assertSame(m, h.sector.getMarket(m.getId()));
			// The primary entity's place line must end with the market id and the Gamma_Legion
			// owner.
			assertTrue(h.sector.places().stream().anyMatch(l -> l.startsWith(m.getPrimaryEntity() + ":") && l.endsWith("market " + m.getId() + " of Gamma_Legion")));
			assertTrue(SharedData.getData().getPersonBountyEventData().getParticipatingFactions().contains("Gamma_Legion"));
		}
	}
}
