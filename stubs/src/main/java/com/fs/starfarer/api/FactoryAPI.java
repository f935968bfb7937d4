package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;

/** Stand-in for the game's factory of campaign objects. */
public interface FactoryAPI {
	PersonAPI createPerson();
	MarketAPI createMarket(String id, String name);
}
