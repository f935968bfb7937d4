package com.fs.starfarer.api.impl.campaign.ids;

/** Stand-in for the game's ids of dynamic ship stats. */
public class Stats {
	public static final String DEPLOYMENT_POINTS_MOD = "deployment_points_mod";
	public static final String CORONA_EFFECT_MULT = "corona_effect_mult";
	public static final String GROUND_SUPPORT = "ground_support";
}
