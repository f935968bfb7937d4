/*
 * Launches an airbox missile and an ordinary one from a soldier ship at a target moved to one
 * side. It checks that the mod plugin gives a Gamma_Airbox AI at MOD_SPECIFIC priority only to the
 * airbox, and that after 30 frames the airbox has turned and climbed in y while the other flew
 * straight.
 */
package data.scripts;

import static data.CombatHosts.ship;
import static data.CombatHosts.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.campaign.CampaignPlugin.PickPriority;
import com.fs.starfarer.api.combat.MissileAIPlugin;

import org.junit.Test;

import data.scripts.weapons.Gamma_Airbox;
import standin.Host;
import standin.Missile;

public class AirboxTest {
	// job 3: an airbox missile gets the Gamma_Airbox AI and turns toward a target to one side; another missile gets none
	@Test
	public void airboxMissile() throws Exception {
		Host h = start();
		h.run("ship IIRT_Gamma_Soldier");
		h.run("fight Gamma_Target");
		// Ship 1 is the target, and (0, 300) puts it off the missiles' starting line, so only a
		// steering missile leaves y = 0.
		ship(h, 1).location.set(0, 300);
		h.run("missile Gamma_Airbox");
		h.run("missile Gamma_Soldier_AT_HE");
		// Projectiles are listed in launch order.
		Missile airbox = (Missile) h.engine.projectiles.get(0), other = (Missile) h.engine.projectiles.get(1);
		PluginPick<MissileAIPlugin> pick = h.plugin.pickMissileAI(airbox, ship(h, 0));
		assertTrue(pick.plugin instanceof Gamma_Airbox && airbox.ai instanceof Gamma_Airbox);
		assertEquals(PickPriority.MOD_SPECIFIC, pick.priority);
		assertNull(h.plugin.pickMissileAI(other, ship(h, 0)));
		assertNull(other.ai);
		h.run("frames 30");
		assertEquals(60f, airbox.facing, 1f);
		assertEquals(0f, other.facing, 1e-3f);
		assertTrue(airbox.location.y > 10 && other.location.y == 0);
	}
}
