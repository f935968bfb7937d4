package com.fs.starfarer.api.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Stand-in for the game's weighted random picker: picks an item with a chance in proportion to its weight. */
public class WeightedRandomPicker<T> {
	private final List<T> items = new ArrayList<>();
	private final List<Float> weights = new ArrayList<>();
	private float total;
	private final Random random = new Random();

	public void add(T item) {
		add(item, 1f);
	}

	public void add(T item, float weight) {
		items.add(item);
		weights.add(weight);
		total += weight;
	}

	/** Returns null when empty. */
	public T pick() {
		float r = random.nextFloat() * total;
		for (int i = 0; i < items.size(); i++) {
			r -= weights.get(i);
			if (r < 0) return items.get(i);
		}
		return items.isEmpty() ? null : items.get(items.size() - 1);
	}
}
