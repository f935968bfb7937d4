package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's stat bonus: flat, percent and multiplier modifiers by source id.
 * Effective value = (base + base * percent / 100 + flat) * mult: the percent counts on the base alone.
 */
public class StatBonus {
	private final Map<String, Float> flat = new HashMap<>(), percent = new HashMap<>(), mult = new HashMap<>();

	public void modifyFlat(String id, float value) { flat.put(id, value); }
	/**
	 * The description is dropped here; the game's StatBonus keeps it for stat tooltips.
	 */
	public void modifyFlat(String id, float value, String desc) { modifyFlat(id, value); }
	public void modifyPercent(String id, float value) { percent.put(id, value); }
	public void modifyPercent(String id, float value, String desc) { modifyPercent(id, value); }
	public void modifyMult(String id, float value) { mult.put(id, value); }

	public void unmodify() {
		flat.clear();
		percent.clear();
		mult.clear();
	}

	public void unmodify(String id) {
		flat.remove(id);
		percent.remove(id);
		mult.remove(id);
	}

	public float getFlatBonus() { return (float) flat.values().stream().mapToDouble(v -> v).sum(); }
	public float getPercentMod() { return (float) percent.values().stream().mapToDouble(v -> v).sum(); }
	public float getMult() { return (float) mult.values().stream().mapToDouble(v -> v).reduce(1, (a, b) -> a * b); }

	public float computeEffective(float base) {
		return (base * (1f + getPercentMod() / 100f) + getFlatBonus()) * getMult();
	}
}
