package data.weapons;

import static com.fs.starfarer.api.combat.ShipCommand.ACCELERATE;
import static com.fs.starfarer.api.combat.ShipCommand.FIRE;
import static com.fs.starfarer.api.combat.ShipCommand.TURN_LEFT;
import static com.fs.starfarer.api.combat.ShipwideAIFlags.AIFlags.BACK_OFF;
import static com.fs.starfarer.api.combat.ShipwideAIFlags.AIFlags.DO_NOT_AVOID_BORDER;
import static com.fs.starfarer.api.combat.ShipwideAIFlags.AIFlags.DO_NOT_BACK_OFF;
import static data.CombatHosts.last;
import static data.CombatHosts.ship;
import static data.CombatHosts.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import data.scripts.util.MagicLensFlare;

import java.util.List;

import org.dark.shaders.distortion.Distortion;
import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.RippleDistortion;
import org.dark.shaders.distortion.WaveDistortion;
import org.junit.Test;
import org.magiclib.util.MagicRender;

import standin.Engine.Arc;
import standin.Host;
import standin.Ship;
import standin.ShipAI;
import standin.Weapon;

public class WeaponPluginsTest {
	private static DamagingExplosionSpec explosion(Host h, int i) {
		return h.engine.explosions.get(i).spec();
	}

	/**
	 * DRAWN is static and keeps growing across tests, so only entries from index from onward are
	 * counted.
	 */
	private static long drawn(int from, String name) {
		return MagicRender.DRAWN.subList(from, MagicRender.DRAWN.size()).stream().filter(d -> d.name.equals(name)).count();
	}

	// job 12: the kick and its recovery, the fire delay, the sniper's smoke and sound, a magazine reload with the dropped magazine
	@Test
	public void gunRecoil() throws Exception {
		Host h = start();
		h.run("ship Gamma_ALG_Gunner");
		h.run("ship IIRT_Gamma_Soldier Gamma_Soldier_RF");
		h.run("fight Gamma_Target");
		Weapon rf = ship(h, 1).weapon("WS0001"), ar = ship(h, 0).weapon("WS0001");
		float y = rf.sprite.getCenterY();
		h.run("fire WS0001");
		// Firing kicks the rifle by 5 degrees.
		assertEquals(5f, rf.angle, 1e-3f);
		assertEquals(15, h.engine.particles.stream().filter(p -> p.kind().equals("smoke")).count());
		assertEquals(List.of("Gamma_Sniper_Reload"), h.soundPlayer.played);
		h.run("frames 1");
		// The sprite is pushed up by 5 and recovers 5/60 a frame: after one frame it is 4.917
		// above the start.
		assertEquals(y + 5 - 5 / 60f, rf.sprite.getCenterY(), 1e-3f);
		assertEquals(y + 5 - 5 / 60f, rf.barrel.getCenterY(), 1e-3f);
		h.run("frames 70");
		assertEquals(y, rf.sprite.getCenterY(), 1e-3f);
		// The cooldown is already 0 but the shot is still refused, so a further fire delay
		// applies; after 120 more frames the shot is allowed.
		assertEquals(0f, rf.cooldownRemaining, 0f);
		assertNull(h.engine.fire(rf));
		h.run("frames 120");
		assertNotNull(h.engine.fire(rf));
		int from = MagicRender.DRAWN.size();
		// The emptied magazine is still at 0 after 120 frames and full at 30 after 140. Exactly
		// one dropped-magazine sprite is drawn.
		ar.ammo = 0;
		h.run("frames 120");
		assertEquals(0, ar.ammo);
		h.run("frames 20");
		assertEquals(30, ar.ammo);
		assertEquals(1, drawn(from, "fx/Gamma_ALG_AR_Mag"));
	}

	// job 12 rules: the revolver runs dry after six shots, spins while it reloads and stops spinning once full again
	@Test
	public void revolverReload() throws Exception {
		Host h = start();
		h.run("ship Gamma_Boundor_Soldier");
		h.run("fight Gamma_Target");
		Weapon revolver = ship(h, 0).weapon("Wp_Revolver_L");
		for (int i = 0; i < 6; i++) {
			h.run("fire Wp_Revolver_L");
			// Each shot turns the cylinder by 20: 20, 40 … 120.
			assertEquals(20f * (i + 1), revolver.angle, 1e-3f);
			h.run("frames 30");
		}
		// Thirty frames after running dry, two rounds are back.
		assertEquals(2, revolver.ammo);
		// 120 from the six shots plus 30 frames at 30 degrees a frame is 1020. The spin starts
		// only once the revolver is dry, or the earlier waits would have added more.
		assertEquals(120f + 30 * 30, revolver.angle, 1e-3f);
		h.run("frames 90");
		assertEquals(6, revolver.ammo);
		float angle = revolver.angle;
		h.run("frames 1");
		// Once full again, the angle stays the same from one frame to the next.
		assertEquals(angle, revolver.angle, 0f);
	}

	// job 13: the cut's wind-up and swing while the trigger is held, blade explosion on fire, the halberd's knock-back,
	// the melee AI's flags and steering
	@Test
	public void meleeBlades() throws Exception {
		Host h = start();
		h.run("ship Gamma_Empire_Solder");
		h.run("fight Gamma_Target");
		Weapon blade = ship(h, 0).weapon("Wp_Melee");
		h.run("hold Wp_Melee 28");
		// The wind-up turns the blade 3 degrees a frame while held: 28 frames give 84, and no
		// explosion yet.
		assertEquals(90f * 28 / 30, blade.angle, 1e-2f);
		assertTrue(h.engine.explosions.isEmpty());
		h.run("hold Wp_Melee 6");
		// Six more frames finish the swing at -90, and only then the 300-damage explosion goes
		// off.
		assertEquals(-90f, blade.angle, 1e-2f);
		assertEquals(300f, explosion(h, 0).getMaxDamage(), 1e-3f);
		h = start();
		h.run("ship Gamma_Empire_Solder Gamma_Empire_W_Qi");
		h.run("fight Gamma_Target");
		Ship s = ship(h, 0), enemy = ship(h, 1);
		h.run("hit Wp_Melee");
		assertEquals(1, h.engine.explosions.size());
		assertEquals(500f, explosion(h, 0).getMaxDamage(), 1e-3f);
		// Minimum damage is a third of the maximum, about 166.67.
		assertEquals(500f / 3, explosion(h, 0).getMinDamage(), 1e-3f);
		assertEquals(DamageType.HIGH_EXPLOSIVE, explosion(h, 0).getDamageType());
		// The knock-back leaves velocity x at -55 (50 less 105).
		assertEquals(50f - 105f, s.velocity.x, 1e-3f);
		// The hit sets the enemy spinning at 3600 to 6300.
		assertTrue(enemy.angularVelocity >= 3600 && enemy.angularVelocity <= 6300);
		h.run("frames 30");
		// After 30 frames the melee AI has set both flags and issues no commands.
		assertTrue(s.flags.hasFlag(DO_NOT_BACK_OFF) && s.flags.hasFlag(DO_NOT_AVOID_BORDER));
		assertTrue(s.commands.isEmpty());
		enemy.location.set(100, 0);
		s.flags.setFlag(BACK_OFF, 1f);
		h.run("frames 1");
		// With the enemy 100 away, the AI still turns left, accelerates and fires, even with
		// BACK_OFF set; the list also checks the order.
		assertEquals(List.of(TURN_LEFT, ACCELERATE, FIRE), s.commands);
	}

	// job 13 rules: a cut goes through thin armour and rebounds off thick; a stab rebounds off thick armour
	@Test
	public void bladesAgainstArmour() throws Exception {
		Host h = start();
		h.run("ship Gamma_Empire_Solder");
		h.run("ship Gamma_Empire_Assassin");
		h.run("fight Gamma_Target_Fighter");
		h.run("hit Wp_Melee");
		// Against the fighter this hit makes two explosions; the second is 250 energy, and the
		// blade ends back at 0, having cut through.
		assertEquals(2, h.engine.explosions.size());
		assertEquals(250f, explosion(h, 1).getMaxDamage(), 1e-3f);
		assertEquals(DamageType.ENERGY, explosion(h, 1).getDamageType());
		assertEquals(0f, ship(h, 0).weapon("Wp_Melee").angle, 1e-3f);
		h.run("fight Gamma_Target");
		h.run("hit Wp_Melee");
		assertEquals(3, h.engine.explosions.size());
		// Against thick armour the blade rebounds: 120 × 450 / 950 is about 56.84 degrees.
		assertEquals(120f * 450 / 950, ship(h, 0).weapon("Wp_Melee").angle, 1e-2f);
		Weapon knife = ship(h, 1).weapon("Wp_Melee_AsL");
		float y = knife.sprite.getCenterY();
		h.run("hit Wp_Melee_AsL");
		h.run("frames 1");
		// The stab pulls the knife back 9 in the first frame; it is back in place within 120
		// frames.
		assertEquals(y - 9, knife.sprite.getCenterY(), 1e-3f);
		h.run("frames 120");
		assertEquals(y, knife.sprite.getCenterY(), 1e-3f);
	}

	// job 14: reckless AI; full charge; ripple and arcs on fire; spark, flare and 1000-EMP arcs on hit; 17 more arcs on a shield hit
	@Test
	public void bow() throws Exception {
		Host h = start();
		h.run("ship Gamma_Empire_Archer");
		h.run("fight Gamma_Target");
		assertEquals("reckless", ((ShipAI) ship(h, 0).ai).config.personalityOverride);
		// These lists are static and shared, so only what is added after these sizes is counted.
		int ripples = DistortionShader.ADDED.size(), sparks = MagicRender.DRAWN.size(), flares = MagicLensFlare.DRAWN.size();
		h.run("hit Wp_Bow");
		assertEquals(ripples + 1, DistortionShader.ADDED.size());
		assertTrue(DistortionShader.ADDED.get(ripples) instanceof RippleDistortion);
		List<Arc> arcs = h.engine.arcs;
		// On fire, 8 arcs have no source and no EMP.
		assertEquals(8, arcs.stream().filter(a -> a.source() == null && a.emp() == 0).count());
		long emp = arcs.stream().filter(a -> a.source() == ship(h, 0) && a.target() == ship(h, 1) && a.emp() == 1000).count();
		// Every other arc runs from the archer to the target with 1000 EMP, and there are at least
		// 6 of them.
		assertTrue(emp >= 6 && emp == arcs.size() - 8);
		assertEquals(1, drawn(sparks, "fx/IIRT_Spark01B"));
		assertEquals(flares + 1, MagicLensFlare.DRAWN.size());
		h.run("frames 70");
		// Cleared so the shield-hit count starts from zero: 8 as on every hit, plus 17 for the
		// shield, gives 25.
		arcs.clear();
		h.run("hit Wp_Bow shield");
		assertEquals(8 + 17, arcs.stream().filter(a -> a.emp() == 0).count());
		// held to full charge: frame 1, and one push of 20 along the bow
		h.run("hold Wp_Bow 130");
		assertEquals(1, ship(h, 0).weapon("Wp_Bow").frame);
		assertEquals(20f, ship(h, 0).velocity.x, 1e-3f);
	}

	// job 15: the empty body slot of an ALG soldier is filled; the body parts are held at 90 degrees once it is there
	@Test
	public void soldierBody() throws Exception {
		Host h = start();
		h.run("ship Gamma_ALG_Soldat");
		h.run("fight Gamma_Target");
		Ship s = ship(h, 0);
		// The empty body slot is filled with the ship's own hull id.
		assertEquals("Gamma_ALG_Soldat", s.variant.weapons.get("Gamma_Body"));
		assertEquals(0f, s.weapon("Gamma_Eye").angle, 0f);
		h.run("frames 1");
		// The body and eye are still at 0 before the first frame and held at 90 after it.
		assertEquals(90f, s.weapon("Gamma_Body").angle, 0f);
		assertEquals(90f, s.weapon("Gamma_Eye").angle, 0f);
	}

	// job 16: nothing on a fighter; on a ship a fragmentation explosion of 1/4 (max) and 1/8 (min) of the shot's 400
	// damage and the wave, plus the ripple with shaderLib and the sprites with vic
	@Test
	public void acceleratorHit() throws Exception {
		for (String[] mods : new String[][] {{}, {"shaderLib", "vic"}}) {
			Host h = start(mods);
			h.run("ship IIRT_Gamma_Soldier");
			h.run("fight Gamma_Target_Fighter");
			ship(h, 0).variant.addWeapon("WS0001", "Gamma_Skin_VIC_Laidlaw");
			int waves = DistortionShader.ADDED.size(), sprites = MagicRender.DRAWN.size();
			h.run("hit WS0001");
			// A hit on a fighter adds no explosion and no distortion.
			assertTrue(h.engine.explosions.isEmpty());
			assertEquals(waves, DistortionShader.ADDED.size());
			h.run("fight Gamma_Target");
			ship(h, 0).variant.addWeapon("WS0001", "Gamma_Skin_VIC_Laidlaw");
			h.run("hit WS0001");
			assertEquals(DamageType.FRAGMENTATION, explosion(h, 0).getDamageType());
			// Of the shot's 400 damage, 400 / 4 = 100 max and 400 / 8 = 50 min.
			assertEquals(100f, explosion(h, 0).getMaxDamage(), 1e-3f);
			assertEquals(50f, explosion(h, 0).getMinDamage(), 1e-3f);
			List<Distortion> added = DistortionShader.ADDED.subList(waves, DistortionShader.ADDED.size());
			assertTrue(added.get(0) instanceof WaveDistortion);
			// Only the wave without mods; with shaderLib a ripple follows it, for 2. Vic adds 3
			// explosion sprites.
			assertEquals(mods.length == 0 ? 1 : 2, added.size());
			assertEquals(mods.length == 0 ? 0 : 3, drawn(sprites, "fx/vic_laidlawExplosion"));
		}
	}
}
