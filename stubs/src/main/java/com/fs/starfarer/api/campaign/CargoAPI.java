package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.util.MutableValue;

import java.util.List;

/** Stand-in for the game's cargo: credits, commodities and stacks. */
public interface CargoAPI {
	MutableValue getCredits();
	float getCommodityQuantity(String id);
	void removeCommodity(String id, float quantity);
	List<CargoStackAPI> getStacksCopy();
	void removeStack(CargoStackAPI stack);
}
