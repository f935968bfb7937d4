package com.fs.starfarer.api;

import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;

/** Stand-in for the game's base mod plugin: the hooks the host calls, doing nothing by default. */
public class BaseModPlugin {
	public void onApplicationLoad() throws Exception { }
	public void onNewGame() { }
	public void onGameLoad(boolean newGame) { }
	public void onNewGameAfterEconomyLoad() { }
	public PluginPick<MissileAIPlugin> pickMissileAI(MissileAPI missile, ShipAPI launchingShip) { return null; }
}
