/*
 * Drives the Gamma_Instructor_Action rule command through a Host: each test issues commands with
 * rule, answers the dialog with click, and checks cargo, officers, fleets and sprites. after
 * captures only the log entries an action adds, so fired rules and drawn sprites are checked per
 * step rather than over the whole run.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import static com.fs.starfarer.api.campaign.FleetAssignment.GO_TO_LOCATION_AND_DESPAWN;
import static com.fs.starfarer.api.campaign.FleetAssignment.INTERCEPT;
import static com.fs.starfarer.api.impl.campaign.rulecmd.Gamma_Instructor_Action.TestOptionId.*;
import static org.junit.Assert.*;

import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.util.Misc;

import data.scripts.world.systems.Gamma_Instructor;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import standin.Cargo;
import standin.Fleet;
import standin.Host;
import standin.Member;
import standin.Memory;
import standin.Person;
import standin.Place;
import standin.Sprite;
import standin.Variant;

public class Gamma_Instructor_ActionTest {
	Host h;

	void start(boolean dev) throws Exception {
		// Host output goes to a null stream, so only assertions report failures; dev is handed to
		// the Host as its dev-mode flag.
		h = new Host(new File("."), dev, List.of(), new PrintStream(OutputStream.nullOutputStream()));
	}

	void rule(String params) {
		h.dialog.rule("Gamma_Instructor_Action " + params);
	}

	void click(Object data) {
		// Failing here, rather than selecting an absent option, makes the message name the missing
		// option.
		assertTrue(data + " not offered", h.dialog.options.containsKey(data));
		h.dialog.plugin.optionSelected(h.dialog.options.get(data), data);
	}

	List<Object> options() {
		return new ArrayList<>(h.dialog.options.keySet());
	}

	/**
	 * Returns a copy of the entries appended while action runs: a log of 3 that grows to 5 gives
	 * its last 2.
	 */
	static <T> List<T> after(List<T> log, Runnable action) {
		int n = log.size();
		action.run();
		return new ArrayList<>(log.subList(n, log.size()));
	}

	/**
	 * The n-th officer is the one just hired. It must be the dialog's second person and match some
	 * CSV row by name and portrait, and that row's text must have been shown.
	 */
	void assertOfficer(int n) {
		assertEquals(n, h.sector.playerFleet.officers.size());
		Person p = (Person) h.sector.playerFleet.officers.get(n - 1);
		assertSame(p, h.dialog.secondPerson);
		assertTrue(Gamma_Instructor.OFFICERS.values().stream().anyMatch(o -> o.name.equals(p.name) && o.portrait.equals(p.portrait) && h.dialog.text.contains(o.text)));
	}

	@Test
	public void officerTraining() throws Exception { // job 4, with the test animation
		start(false);
		Cargo cargo = h.sector.playerFleet.cargo;
		rule("showOptions nope");
		assertTrue(h.dialog.text.contains("错误！未知的命令类型 nope"));
		// An unknown command still leaves the rules plugin in charge of the dialog.
		assertSame(h.dialog.rules, h.dialog.plugin);
		rule("showOptions test");
		assertEquals(List.of(INIT, "commonLeave"), options());
		// Over twelve frames the soldier and archer sprites must each be drawn at both listed
		// positions.
		List<String> drawn = after(Sprite.DRAWN, () -> h.run("frames 12"));
		for (String d : List.of("Soldier.png@0.0,0.0", "Soldier.png@0.1,0.2", "Archer.png@0.0,0.0", "Archer.png@0.1,0.2")) {
			assertTrue(d, drawn.contains("graphics/illustrations/Gamma_Empire_" + d));
		}
		cargo.add("gamma_core", 1);
		cargo.add("credits", 5000);
		click(INIT);
		// With a core and 5000 credits, both the core path A2 and the credit path A2_2 are
		// offered.
		assertEquals(List.of(A1, A2, A2_2, "testContinue"), options());
		click(A2);
		click(A3);
		assertEquals(0, cargo.getCommodityQuantity("gamma_core"), 0);
		assertOfficer(1);
		click(INIT);
		// A2 disappears once the only core is spent.
		assertEquals(List.of(A1, A2_2, "testContinue"), options());
		click(A2_2);
		click(A3_2);
		// Training through A2_2 costs exactly 5000 credits.
		assertEquals(0, cargo.getCredits().get(), 0);
		assertOfficer(2);
		click("testContinue");
		assertEquals(List.of("PopulateOptions"), after(FireAll.FIRED, () -> click("commonLeave")));
		assertSame(h.dialog.rules, h.dialog.plugin);
		// Leaving also stops the animation, so no sprites are drawn afterwards.
		assertEquals(List.of(), after(Sprite.DRAWN, () -> h.run("frames 12")));
	}

	@Test
	public void refusals() throws Exception { // jobs 4 and 6: no core, under 5000 credits, no eligible ship, picker cancelled
		start(false);
		Cargo cargo = h.sector.playerFleet.cargo;
		// One credit short of the 5000 the credit path needs.
		cargo.add("credits", 4999);
		rule("showOptions test");
		click(INIT);
		assertEquals(List.of(A1, "testContinue"), options());
		click(A1);
		click(A2);
		assertTrue(h.dialog.text.contains("\"这一切的前提是你要有至少一颗未开化的 - 也就是你们称作货物状态的 - 伽马核心。\""));
		assertEquals(List.of("testContinue"), options());
		click("testContinue");
		click(INIT);
		click(A1);
		// Without enough credits A2_2 still opens, but only the refusal line and testContinue
		// follow, and nothing is paid or hired.
		click(A2_2);
		assertTrue(h.dialog.text.get(h.dialog.text.size() - 1).startsWith("\"...我还以为你这样的星际自由舰长"));
		assertEquals(List.of("testContinue"), options());
		assertEquals(4999, cargo.getCredits().get(), 0);
		assertTrue(h.sector.playerFleet.officers.isEmpty());

		h.run("ship IIRT_Gamma_Soldier Gamma_Squad_Leader_HullMod");
		// The only soldier already has the squad leader mod, so no picker opens and
		// PopulateOptions fires twice.
		assertEquals(List.of("PopulateOptions", "PopulateOptions"), after(FireAll.FIRED, () -> rule("templatePickGamma")));
		assertTrue(h.dialog.text.contains("舰队中没有满足条件的伽马 - 或者其他类似的可以使用小队系统的成员"));
		assertNull(h.dialog.picker);

		h.run("ship IIRT_Gamma_Soldier");
		cargo.add("supplies", 100);
		rule("templatePickGamma");
		Variant v = (Variant) h.sector.playerFleet.members.get(1).getVariant();
		// Cancelling fires only the cancel rule and leaves the supplies and the member's variant
		// untouched.
		assertEquals(List.of("GammaTempFuncCancelSelect"), after(FireAll.FIRED, () -> h.dialog.cancel()));
		assertEquals(100, cargo.getCommodityQuantity("supplies"), 0);
		assertSame(v, h.sector.playerFleet.members.get(1).getVariant());
		assertFalse(v.hasHullMod("Gamma_Squad_Leader_HullMod"));
	}

	Fleet hunter() {
		// The current hunter fleet is kept in sector memory, and a despawning hunter is cleared
		// from it.
		return (Fleet) h.sector.memory.get("$GammaHunterFleet");
	}

	long hunters() {
		// Counts every fleet other than the player's across all systems.
		return h.sector.systems.stream().flatMap(l -> l.entities.stream()).filter(e -> e instanceof Fleet && e != h.sector.playerFleet).count();
	}

	static void assertOrder(Fleet f, FleetAssignment type, Object target) {
		assertEquals(1, f.assignments.size());
		assertEquals(type, f.assignments.get(0).type);
		assertSame(target, f.assignments.get(0).target);
	}

	@Test
	public void hunterFleet() throws Exception { // job 5
		start(false);
		Place camp = (Place) h.instructor.getMarket().getPrimaryEntity();
		rule("SpawnEngageFleet");
		Fleet f = hunter();
		assertSame(camp.containing, f.containing);
		assertEquals(0, Misc.getDistance(camp.location, f.location), 0);
		assertEquals("Gamma_Legion", f.factionId);
		assertOrder(f, INTERCEPT, h.sector.playerFleet);
		h.sector.advanceDays(99.9f);
		// The hunter's life ends between 99.9 and 100.1 days after it spawns.
		assertFalse(f.isDespawning());
		h.sector.advanceDays(0.2f);
		assertTrue(f.isDespawning());
		assertNull(hunter());
		// sent home when it has lost more than half its ships (player still in the system), then when the player jumps
		for (boolean jump : new boolean[] {false, true}) {
			rule("SpawnEngageFleet");
			f = hunter();
			f.setLocation(5000, 0);
			// Removing size/2+1 members leaves fewer than half: a 10-ship fleet loses 6.
			if (jump) h.run("jump");
			else f.members.subList(0, f.members.size() / 2 + 1).clear();
			h.sector.advanceDays(1);
			assertOrder(f, GO_TO_LOCATION_AND_DESPAWN, camp);
			h.sector.advanceDays(5);
			assertTrue(f.isDespawning());
			assertEquals(0, Misc.getDistance(camp.location, f.location), 1);
			assertNull(hunter());
			// Waiting 31 days clears the 30-day wait before the next spawn.
			h.sector.advanceDays(31);
		}
	}

	@Test
	public void hunterRefusals() throws Exception { // job 5: a hunter still alive; still within the wait (5 days in dev mode)
		for (boolean dev : new boolean[] {false, true}) {
			start(dev);
			int wait = dev ? 5 : 30;
			rule("SpawnEngageFleet");
			Fleet f = hunter();
			// A hunter still alive past the wait blocks a second one.
			h.sector.advanceDays(wait + 1);
			rule("SpawnEngageFleet");
			assertSame(f, hunter());
			assertEquals(1, hunters());
			h.run("jump");
			h.sector.advanceDays(1);
			rule("SpawnEngageFleet");
			assertEquals(1, hunters());
			h.sector.advanceDays(1);
			assertEquals(0, hunters());
			// The wait does not run from the spawn: with a 30-day wait, the request at 60.5 days
			// is refused and the one at 62.5 days succeeds.
			h.sector.advanceDays(wait - 2.5f);
			rule("SpawnEngageFleet");
			assertEquals(0, hunters());
			h.sector.advanceDays(2);
			rule("SpawnEngageFleet");
			assertEquals(1, hunters());
		}
	}

	@Test
	public void squadLeader() throws Exception { // job 6
		start(false);
		Cargo cargo = h.sector.playerFleet.cargo;
		Memory memory = (Memory) h.instructor.getMemoryWithoutUpdate();
		cargo.add("supplies", 100);
		assertEquals(List.of("GammaTempFuncSupplyCheck"), after(FireBest.FIRED, () -> rule("templateFunc")));
		assertEquals(true, memory.get("$Gamma_Temp_Supply_Enough"));
		// With one supply fewer, 99, the flag must be cleared, so 100 is the threshold.
		cargo.add("supplies", -1);
		assertEquals(List.of("GammaTempFuncSupplyCheck"), after(FireBest.FIRED, () -> rule("templateFunc")));
		assertFalse(memory.contains("$Gamma_Temp_Supply_Enough"));
		cargo.add("supplies", 1);
		h.run("ship IIRT_Gamma_Soldier Gamma_Squad_Leader_HullMod");
		h.run("ship IIRT_Gamma_Soldier");
		Member soldier = (Member) h.sector.playerFleet.members.get(1);
		Variant original = (Variant) soldier.variant;
		rule("templatePickGamma");
		// The member already holding the mod is left out of the pool.
		assertEquals(List.of(soldier), h.dialog.picker.pool);
		assertEquals("挑选待训练的新小队队长", h.dialog.picker.title);
		assertFalse(h.dialog.picker.multiple);
		assertEquals(List.of("PopulateOptions"), after(FireAll.FIRED, () -> h.dialog.pick(0)));
		// Picking costs the 100 supplies the check asked for.
		assertEquals(0, cargo.getCommodityQuantity("supplies"), 0);
		Variant v = (Variant) soldier.variant;
		// The member gets a new variant with the mod as a permanent one, and the old variant
		// object is left without it.
		assertNotSame(original, v);
		assertTrue(v.permaMods.contains("Gamma_Squad_Leader_HullMod"));
		assertFalse(original.hasHullMod("Gamma_Squad_Leader_HullMod"));
	}

	@Test
	public void portraitAndLeave() throws Exception { // job 7
		start(false);
		rule("ChangeFace graphics/portraits/gamma_new.png");
		assertEquals("graphics/portraits/gamma_new.png", ((Person) h.instructor).portrait);
		assertEquals(List.of("PopulateOptions"), after(FireAll.FIRED, () -> rule("leaveOfficerHire")));
		assertSame(h.dialog.rules, h.dialog.plugin);
	}
}
