package com.fs.starfarer.api.characters;

/** Stand-in for the game's registry of important people, by id. */
public interface ImportantPeopleAPI {
	void addPerson(PersonAPI person);
	PersonAPI getPerson(String id);
}
