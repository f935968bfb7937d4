package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

/** Stand-in for the game's person (officer, contact, captain). */
public interface PersonAPI {
	String getId();
	void setId(String id);
	void setName(String name);
	void setPortraitSprite(String portrait);
	void setPersonality(String personality);
	void setLevel(int level);
	void setRankId(String rankId);
	void setPostId(String postId);
	MarketAPI getMarket();
	void setMarket(MarketAPI market);
	MemoryAPI getMemoryWithoutUpdate();
	boolean isPlayer();
}
