/*
 * Builds Empire soldiers in a Host, then checks three things: the weapons their hull mods fit into
 * each slot, the stats and colours they carry into a fight, and how tooltips grow while Left Alt
 * is held.
 */
package data.hullmods;

import static data.CombatHosts.ship;
import static data.CombatHosts.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fs.starfarer.api.combat.CollisionClass;

import java.awt.Color;
import java.util.List;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

import standin.Host;
import standin.Keys;
import standin.Ship;
import standin.Tooltip;
import standin.Variant;

public class EmpireHullModsTest {
	private static List<String> tooltip(String mod, Ship ship, boolean alt) {
		// Left Alt is released after the tooltip is built, so later calls see it up.
		Keys.hold(Keyboard.KEY_LMENU, alt);
		List<String> lines = Tooltip.describe(mod, ship).lines;
		Keys.hold(Keyboard.KEY_LMENU, false);
		return lines;
	}

	// job 10: weapon by skin hull mod, hat, back decoration, cargo clean-up, groups, stats, colours, combat, tooltip (codex too)
	@Test
	public void empireSoldier() throws Exception {
		Host h = start();
		h.run("tooltip Gamma_Empire_Core");
		h.sector.playerFleet.cargo.add("Gamma_Empire_FeiLianRen", 1);
		h.run("ship Gamma_Empire_Solder Gamma_Empire_W_Qi Gamma_Empire_Kai Gamma_Soldier_Medic");
		// The FeiLianRen stack has left cargo once the first soldier is built.
		assertTrue(h.sector.playerFleet.cargo.stacks.isEmpty());
		h.run("ship Gamma_Empire_Solder");
		h.run("ship Gamma_Empire_Firearm Gamma_Empire_W_Po Gamma_Empire_Kai Gamma_Soldier_BackPack");
		h.run("ship Gamma_Empire_Archer Gamma_Empire_W_Po Gamma_Empire_Kai");
		// Each row gives the main slot, main weapon, hat and back decoration; null means Back_Dec
		// stays empty.
		String[][] want = {{"Wp_Melee", "Gamma_Empire_QingNiaoHalberd", "Gamma_Empire_GSteps", "Gamma_Soldier_Medic"},
				{"Wp_Melee", "Gamma_Empire_FeiLianRen", "Gamma_Empire_NormalHat", null},
				{"Wp_Firearm", "Gamma_Empire_JadeSwarm", "Gamma_Empire_FirearmHat", "Gamma_Soldier_BackPack"},
				{"Wp_Bow", "Gamma_Empire_Bow", "Gamma_Empire_ArcherHat", null}};
		for (int i = 0; i < want.length; i++) {
			Variant v = (Variant) h.sector.playerFleet.members.get(i).getVariant();
			assertEquals(want[i][1], v.weapons.get(want[i][0]));
			assertEquals(want[i][2], v.weapons.get("Gamma_Empire_Hat"));
			assertEquals(want[i][3], v.weapons.get("Back_Dec"));
			// Every soldier has one weapon group holding only its main slot.
			assertEquals(List.of(List.of(want[i][0])), v.groups);
		}
		h.run("fight Gamma_Target");
		Ship s = ship(h, 0);
		assertEquals(2.5f, s.stats.getHighExplosiveDamageTakenMult().getModifiedValue(), 1e-3f);
		assertEquals(0.5f, s.stats.getDynamic().getStat("explosion_radius_mult").getModifiedValue(), 1e-3f);
		// Shield and vent colours must match exactly, alpha included.
		assertEquals(new Color(204, 255, 191, 175), s.shield.innerColor);
		assertEquals(new Color(171, 234, 46, 225), s.shield.ringColor);
		assertEquals(new Color(13, 35, 7, 175), s.ventFringeColor);
		assertEquals(new Color(52, 201, 72, 225), s.ventCoreColor);
		// Index 3 is the Archer, fourth in fleet order, which fights without a shield.
		assertNull(ship(h, 3).shield);
		assertTrue(s.variant.tags.contains("in_Combat"));
		// All four soldiers collide as fighters.
		for (int i = 0; i < 4; i++) assertEquals(CollisionClass.FIGHTER, ship(h, i).collisionClass);
		List<String> brief = tooltip("Gamma_Empire_Core", s, false), full = tooltip("Gamma_Empire_Core", s, true);
		assertTrue(brief.get(brief.size() - 1).contains("LAlt"));
		assertEquals(0, brief.stream().filter(l -> l.contains(" | ")).count());
		assertEquals(7, full.stream().filter(l -> l.contains(" | ")).count());
		// The Left Alt tooltip starts with the whole brief one and adds seven " | " lines.
		assertEquals(brief, full.subList(0, brief.size()));
	}

	// job 11: Kai's armour and speed; the lore tooltips short (LAlt hint) and with Left Alt (image and texts)
	@Test
	public void loreHullMods() throws Exception {
		Host h = start();
		Ship s = h.engine.spawn("Gamma_Empire_Solder", 0, "Gamma_Empire_Kai");
		// A Kai soldier reaches 900 armour and 70 top speed, and the Left Alt tooltip checked last
		// shows the 800 figure.
		assertEquals(900f, s.armor, 1e-3f);
		assertEquals(70f, s.getMaxSpeed(), 1e-3f);
		String[][] mods = {{"Gong", "Archer"}, {"Kai", "Kai"}, {"Rui", "Soldier"}, {"Xia", "Assassin"}, {"Xie", "Firearm"}};
		for (String[] m : mods) {
			List<String> brief = tooltip("Gamma_Empire_" + m[0], s, false), full = tooltip("Gamma_Empire_" + m[0], s, true);
			String text = h.settings.getString("Gamma_Empire", "Gamma_Empire_HM_" + m[0] + "02");
			// The brief tooltip has exactly three lines, the third being the LAlt hint, and lacks
			// the lore text.
			assertTrue(brief.size() == 3 && brief.get(2).contains("LAlt") && !brief.contains(text));
			// With Left Alt, the illustration of the matching soldier type and the lore text from
			// settings both appear.
			assertTrue(full.contains("image graphics/illustrations/Gamma_Empire_" + m[1] + ".png") && full.contains(text));
			assertFalse(full.stream().anyMatch(l -> l.contains("LAlt")));
		}
		assertTrue(tooltip("Gamma_Empire_Kai", s, true).contains("=+提升 800点护甲水平"));
	}
}
