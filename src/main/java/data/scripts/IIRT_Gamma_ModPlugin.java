/*
 * Sets the mod up with the game: at application load it initialises the shader library and reads
 * the light table and several config tables, and at new-game time it reserves generated names,
 * marks the save, builds the star systems and registers the faction. Which generator runs depends
 * on NEX(), so the world layout differs when that mod is enabled. Missile AI is supplied only for
 * the one projectile id it recognises.
 */
package data.scripts;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.campaign.CampaignPlugin;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.campaign.intel.bar.events.BarEventManager;
import com.fs.starfarer.api.impl.campaign.procgen.ProcgenUsedNames;
import com.fs.starfarer.api.impl.campaign.shared.SharedData;

import data.scripts.everyframe.Gamma_SpecialPersonManager;
import data.scripts.everyframe.gammaShopRender.Gamma_SpriteRender;
import data.scripts.weapons.Gamma_Airbox;
import data.scripts.world.Gamma_NEXGenerate;
import data.scripts.world.Gamma_NormalGenerate;
import data.scripts.world.systems.Gamma_Instructor;
import data.scripts.world.systems.Gamma_SkinHullmod;

import java.io.IOException;

import org.dark.shaders.light.LightData;
import org.dark.shaders.util.ShaderLib;
import org.json.JSONException;

public class IIRT_Gamma_ModPlugin extends BaseModPlugin {
	public static final boolean EXP = false;
	public static final String CLASS_MARK = "IIRT_Gamma_ModPlugin";

	@Override
	public void onApplicationLoad() throws JSONException, IOException {
		// init must run before the areShadersAllowed and areBuffersAllowed checks; the light CSV
		// is read only when both pass, so with shaders off it is never read.
		ShaderLib.init();
		if (ShaderLib.areShadersAllowed() && ShaderLib.areBuffersAllowed()) {
			LightData.readLightDataCSV("data/lights/Gamma_light_data.csv");
		}
		Gamma_Instructor.loadGammaOfficerData();
		Gamma_SpecialPersonManager.loadSpecialPersonData();
		Gamma_SpriteRender.loadCSV();
		// This loader turns a failed read of the skin table into a RuntimeException, which stops
		// application load.
		Gamma_SkinHullmod.loadGammaSkinData();
	}
	
	public void onNewGame() {
		// Reserving these names keeps procedural generation from handing them to other places.
		ProcgenUsedNames.notifyUsed("Gamma Camp");
		ProcgenUsedNames.notifyUsed("Gammasutn");
		ProcgenUsedNames.notifyUsed("Gammoby");
		ProcgenUsedNames.notifyUsed("Gammaneten");
		ProcgenUsedNames.notifyUsed("Gammafuin");
		ProcgenUsedNames.notifyUsed("West Village");
		ProcgenUsedNames.notifyUsed("GalonDin");
		// Flag stored in the sector's persistent data under the class mark, so it is saved with
		// the game.
		Global.getSector().getPersistentData().put(CLASS_MARK, true);
		if (NEX()) {
			new Gamma_NEXGenerate().generate(Global.getSector());
		} else {
			new Gamma_NormalGenerate().generate(Global.getSector());
		}
		SharedData.getData().getPersonBountyEventData().addParticipatingFaction("Gamma_Legion");
		BarEventManager.getInstance();
	}

	@Override
	public void onGameLoad(boolean newGame) {
	}

	@Override
	public void onNewGameAfterEconomyLoad() {
	}

	@Override
	public PluginPick<MissileAIPlugin> pickMissileAI(MissileAPI missile, ShipAPI launchingShip) {
		switch (missile.getProjectileSpecId()) {
		case "Gamma_Airbox":
			return new PluginPick<MissileAIPlugin>(new Gamma_Airbox(missile), CampaignPlugin.PickPriority.MOD_SPECIFIC);

		default:
			// Null leaves the game's own missile AI in charge of every other projectile.
			return null;
		}
	}

	public static boolean NEX() {
		return Global.getSettings().getModManager().isModEnabled("nexerelin");
	}
}
