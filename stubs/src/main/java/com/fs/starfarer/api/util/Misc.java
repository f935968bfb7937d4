package com.fs.starfarer.api.util;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import java.awt.Color;
import java.util.Map;
import java.util.UUID;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the game's Misc helpers. */
public class Misc {
	public static String genUID() {
		return UUID.randomUUID().toString();
	}

	public static float getDistance(Vector2f a, Vector2f b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}

	public static Color getHighlightColor() {
		return new Color(255, 200, 0);
	}

	/** One parameter of a rule command, as written in the rule. */
	public static class Token {
		public final String string;

		public Token(String string) {
			this.string = string;
		}

		/**
		 * Unlike the game, $ variables stay unresolved.
		 */
		public String getString(Map<String, MemoryAPI> memoryMap) {
			return string;
		}
	}
}
