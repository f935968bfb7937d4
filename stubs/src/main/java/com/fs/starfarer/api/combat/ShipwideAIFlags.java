package com.fs.starfarer.api.combat;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for the game's ship AI flags: each flag holds for the time it was set for. */
public class ShipwideAIFlags {
	public enum AIFlags { BACK_OFF, FACING_OVERRIDE_FOR_MOVE_AND_ESCORT_MANEUVERS, PURSUING, DO_NOT_BACK_OFF, DO_NOT_AVOID_BORDER }

	private final Map<AIFlags, Float> flags = new EnumMap<>(AIFlags.class);

	public void setFlag(AIFlags flag, float duration) { flags.put(flag, duration); }
	public boolean hasFlag(AIFlags flag) { return flags.containsKey(flag); }

	public void advance(float amount) {
		flags.replaceAll((f, left) -> left - amount);
		flags.values().removeIf(left -> left <= 0);
	}

	/** The flags set now. */
	public String toString() { return flags.keySet().toString(); }
}
