/*
 * Checks the core soldier hull mods in a Host. It covers how they fill slots and clean cargo when
 * a ship is built, which mod wins a slot, and the stat changes of each equipment mod. It also
 * covers where each mod may be installed and their per-frame combat effects. Each equipment mod is
 * measured on a freshly spawned soldier, so no stat check depends on another's ship.
 */
package data.hullmods;

import static data.CombatHosts.last;
import static data.CombatHosts.ship;
import static data.CombatHosts.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.impl.campaign.ids.Stats;

import java.awt.Color;
import java.util.List;

import org.junit.Test;

import standin.Cargo;
import standin.Host;
import standin.HullModSpec;
import standin.Ship;
import standin.Tooltip;
import standin.Variant;

public class SoldierHullModsTest {
	// job 8: slots from the hull mods, pirate boss, engineer's hammer, cargo clean-up in the refit screen only, combat
	@Test
	public void coreSoldier() throws Exception {
		Host h = start();
		Cargo cargo = h.sector.playerFleet.cargo;
		cargo.add("Gamma_Soldier_AR", 2);
		cargo.add("Gamma_ALG_AR", 1);
		h.engine.spawn("IIRT_Gamma_Soldier", 0);
		// Spawning straight into combat leaves both cargo stacks alone.
		assertEquals(2, cargo.stacks.size());
		// Building the ship through the fleet removes the Gamma_Soldier_AR stack but keeps
		// Gamma_ALG_AR.
		h.run("ship IIRT_Gamma_Soldier Gamma_Soldier_SMG Gamma_Soldier_Veteran Gamma_Pirate Gamma_Soldier_Engineer");
		Variant v = last(h);
		assertEquals("Gamma_Soldier_SMG", v.weapons.get("WS0001"));
		assertEquals("Gamma_Pirate_Boss", v.weapons.get("Front_Dec"));
		// Veteran plus Pirate becomes the Pirate_Boss hull mod, which replaces Pirate and puts the
		// boss decoration in Front_Dec.
		assertTrue(v.hullMods.contains("Gamma_Pirate_Boss") && !v.hullMods.contains("Gamma_Pirate"));
		assertEquals("Gamma_Soldier_Engineer_Hammer", v.weapons.get("Wp_Dec"));
		// Engineer fills Wp_Dec, not Back_Dec.
		assertNull(v.weapons.get("Back_Dec"));
		assertTrue(v.groups.contains(List.of("WS0001")));
		assertEquals("Gamma_ALG_AR", cargo.stacks.get(0).id);
		assertEquals(1, cargo.stacks.size());
		h.run("fight Gamma_Target");
		assertTrue(v.tags.contains("in_Combat"));
		assertEquals(CollisionClass.FIGHTER, ship(h, 0).collisionClass);
		// Only the soldier collides as a fighter; the target stays a ship.
		assertEquals(CollisionClass.SHIP, ship(h, 1).collisionClass);
	}

	// job 8 rules: a skin hull mod of higher priority wins its slot; a veteran without pirate stays a veteran
	@Test
	public void skinPriority() throws Exception {
		Host h = start();
		// The TDB skin outranks AR for WS0001, and the ALG hat outranks the pirate for Front_Dec;
		// of the two back items, Radio wins.
		h.run("ship IIRT_Gamma_Soldier Gamma_Soldier_AR Gamma_Skin_TDB_MG Gamma_Pirate Gamma_ALG_Soldier_Hat Gamma_Soldier_ShieldPack Gamma_Soldier_Radio");
		Variant v = last(h);
		assertEquals("Gamma_Skin_TDB_MG", v.weapons.get("WS0001"));
		assertEquals("Gamma_ALG_Soldier_Hat", v.weapons.get("Front_Dec"));
		assertEquals("Gamma_Soldier_Radio", v.weapons.get("Back_Dec"));
		h.run("ship IIRT_Gamma_Soldier Gamma_Soldier_Veteran Gamma_Soldier_ShieldPack");
		v = last(h);
		assertEquals("Gamma_Soldier_Veteran", v.weapons.get("Front_Dec"));
		assertEquals("Gamma_Soldier_ShieldPack", v.weapons.get("Back_Dec"));
		// Without Pirate, Veteran fills Front_Dec itself and no boss mod is added.
		assertFalse(v.hullMods.contains("Gamma_Pirate_Boss"));
	}

	// job 9: the stats of each soldier equipment hull mod
	@Test
	public void equipmentStats() throws Exception {
		Host h = start();
		MutableShipStatsAPI s = stats(h, "Gamma_Soldier_AR");
		// Taking AR's 90 as the reference, AT_HE's 81 is 90 less 10%, BackPack's 45 is 90 × 0.5
		// and SMG's 157.5 is 90 × 1.75.
		assertArrayEquals(new float[] {90, 0, 0}, new float[] {s.getMaxSpeed().getModifiedValue(), s.getSuppliesToRecover().getModifiedValue(), dp(s)}, 1e-3f);
		s = stats(h, "Gamma_Soldier_AT_HE");
		assertArrayEquals(new float[] {81, -10, 20, -10, 3, 2, 5}, new float[] {s.getMaxSpeed().getModifiedValue(), s.getAcceleration().getPercentMod(),
				s.getDeceleration().getPercentMod(), s.getTurnAcceleration().getPercentMod(), s.getSuppliesToRecover().getModifiedValue(),
				s.getSuppliesPerMonth().getMult(), dp(s)}, 1e-3f);
		s = stats(h, "Gamma_Soldier_BackPack");
		assertArrayEquals(new float[] {2, 45, -50, -50, -50, 300, 70, 5}, new float[] {s.getSuppliesToRecover().getPercentMod(),
				s.getMaxSpeed().getModifiedValue(), s.getAcceleration().getPercentMod(), s.getMaxTurnRate().getPercentMod(),
				s.getTurnAcceleration().getPercentMod(), s.getCargoMod().getFlatBonus(), s.getFuelMod().getFlatBonus(), dp(s)}, 1e-3f);
		s = stats(h, "Gamma_Soldier_SMG");
		assertArrayEquals(new float[] {157.5f, 150, 150, 150, 150, 10, 75, 3, 1, 1}, new float[] {s.getMaxSpeed().getModifiedValue(),
				s.getAcceleration().getPercentMod(), s.getDeceleration().getPercentMod(), s.getMaxTurnRate().getPercentMod(),
				s.getTurnAcceleration().getPercentMod(), s.getZeroFluxSpeedBoost().getModifiedValue(), s.getZeroFluxMinimumFluxLevel().getPercentMod(),
				s.getSuppliesToRecover().getModifiedValue(), s.getSuppliesPerMonth().getMult(), dp(s)}, 1e-3f);
		s = stats(h, "Gamma_Soldier_SOF");
		// Range bonuses are read as percent mods, while HE damage taken and corona effect are
		// final multipliers.
		assertArrayEquals(new float[] {20, 20, 25, 0.75f, 0.05f, 75, 1, 1}, new float[] {s.getEnergyWeaponRangeBonus().getPercentMod(),
				s.getBallisticWeaponRangeBonus().getPercentMod(), s.getBeamWeaponRangeBonus().getPercentMod(),
				s.getHighExplosiveDamageTakenMult().getModifiedValue(), s.getDynamic().getStat(Stats.CORONA_EFFECT_MULT).getModifiedValue(),
				s.getDynamic().getMod(Stats.GROUND_SUPPORT).getFlatBonus(), dp(s), s.getSuppliesToRecover().getModifiedValue()}, 1e-3f);
		s = stats(h, "Gamma_Soldier_ShieldPack");
		// ShieldPack's 1.3 shield turn rate is a final multiplier, while 30 is a percent arc
		// bonus.
		assertArrayEquals(new float[] {2, 50, 1.3f, 30, 2}, new float[] {s.getSuppliesToRecover().getPercentMod(), s.getFluxDissipation().getPercentMod(),
				s.getShieldTurnRateMult().getModifiedValue(), s.getShieldArcBonus().getPercentMod(), dp(s)}, 1e-3f);
	}

	private static MutableShipStatsAPI stats(Host h, String mod) {
		// A new IIRT_Gamma_Soldier per call, carrying the given mod.
		return h.engine.spawn("IIRT_Gamma_Soldier", 0, mod).getMutableStats();
	}

	private static float dp(MutableShipStatsAPI s) {
		// The deployment point change is read as the flat bonus of the DP mod.
		return s.getDynamic().getMod(Stats.DEPLOYMENT_POINTS_MOD).getFlatBonus();
	}

	// job 9 rules: only on core soldiers, one per category, Boundor and Empire soldiers keep their main weapon
	@Test
	public void applicability() throws Exception {
		Host h = start();
		BaseHullMod ar = HullModSpec.effect("Gamma_Soldier_AR"), pack = HullModSpec.effect("Gamma_Soldier_BackPack"),
				sof = HullModSpec.effect("Gamma_Soldier_SOF");
		Ship core = h.engine.spawn("IIRT_Gamma_Soldier", -1, "Gamma_Soldier_ShieldPack");
		Ship none = h.engine.spawn("Gamma_Target", -1);
		Ship two = h.engine.spawn("IIRT_Gamma_Soldier", -1, "Gamma_Soldier_AR", "Gamma_Soldier_SMG");
		Ship boundor = h.engine.spawn("IIRT_Gamma_Soldier", -1, "Gamma_Boundor");
		Ship empire = h.engine.spawn("Gamma_Empire_Solder", -1, "Gamma_Core");
		Ship modder = h.engine.spawn("Gamma_Target", -1, "Gamma_Modder_Core");
		assertTrue(ar.isApplicableToShip(core) && pack.isApplicableToShip(core) && sof.isApplicableToShip(core));
		// A hull that is not a core soldier accepts none of the three.
		assertFalse(ar.isApplicableToShip(none) || pack.isApplicableToShip(none) || sof.isApplicableToShip(none));
		assertEquals("只能安装在核心步兵上", ar.getUnapplicableReason(none));
		// A ship already carrying AR and SMG refuses AR again, with its own reason text.
		assertFalse(ar.isApplicableToShip(two));
		assertEquals("伽马脑子装不下辽", ar.getUnapplicableReason(two));
		assertFalse(ar.isApplicableToShip(boundor));
		assertEquals("赤梦队和彼此的武器绑定", ar.getUnapplicableReason(boundor));
		assertFalse(ar.isApplicableToShip(empire));
		assertEquals("王朝兵不知道怎么使用这些新东西", ar.getUnapplicableReason(empire));
		// BackPack sits in another category, so it is accepted on each ship where AR is refused.
		assertTrue(pack.isApplicableToShip(two) && pack.isApplicableToShip(boundor) && pack.isApplicableToShip(empire));
		// SOF also fits the Gamma_Modder_Core target, which AR does not.
		assertTrue(sof.isApplicableToShip(modder) && !ar.isApplicableToShip(modder));
	}

	// job 9: SMG's zero-flux boost above half flux, ShieldPack's colours and hard-flux bleed, a tooltip
	@Test
	public void combatEffectsAndTooltip() throws Exception {
		Host h = start();
		h.run("ship IIRT_Gamma_Soldier Gamma_Soldier_SMG");
		h.run("ship IIRT_Gamma_Soldier Gamma_Soldier_ShieldPack");
		h.run("fight Gamma_Target");
		Ship smg = ship(h, 0), pack = ship(h, 1);
		MutableStat min = smg.getMutableStats().getZeroFluxMinimumFluxLevel();
		h.run("flux 100 hard");
		h.run("frames 1");
		// At 100 hard flux the minimum flux level reads 1, so flux does not cut off the zero-flux
		// boost.
		assertEquals(1f, min.getModifiedValue(), 1e-3f);
		assertEquals(new Color(117, 241, 222, 175), pack.shield.innerColor);
		assertEquals(new Color(253, 162, 162, 200), pack.shield.ringColor);
		// One frame bleeds the ShieldPack ship's hard flux from 100 to 93.
		assertEquals(93f, pack.hardFlux, 1e-3f);
		h.run("flux 50");
		h.run("frames 1");
		// The next frame after the flux 50 command leaves it at 93.
		assertEquals(93f, pack.hardFlux, 1e-3f);
		smg.currFlux = 50;
		h.run("frames 1");
		// At 50 flux the minimum level reads 0, while its 75 percent mod remains.
		assertEquals(0f, min.getModifiedValue(), 1e-3f);
		assertEquals(75f, min.getPercentMod(), 1e-3f);
		// The AT_HE tooltip shows the same 10.0% drop that gave 81 speed above.
		assertTrue(Tooltip.describe("Gamma_Soldier_AT_HE", smg).lines.contains("= 移速降低 10.0% "));
	}
}
