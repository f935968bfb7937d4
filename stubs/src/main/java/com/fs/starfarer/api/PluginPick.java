package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.CampaignPlugin;

/** Stand-in for the game's plugin pick: a plugin offered at a priority. */
public class PluginPick<T> {
	public final T plugin;
	public final CampaignPlugin.PickPriority priority;

	public PluginPick(T plugin, CampaignPlugin.PickPriority priority) {
		this.plugin = plugin;
		this.priority = priority;
	}
}
