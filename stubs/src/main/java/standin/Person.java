package standin;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.util.Misc;

/** Stand-in person: made by the sector's factory (Global.getFactory().createPerson()). */
public class Person implements PersonAPI {
	public String id = Misc.genUID(), name, portrait, personality, rankId, postId;
	public int level;
	public MarketAPI market;
	public boolean player;
	public final Memory memory = new Memory();

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public void setName(String name) { this.name = name; }
	public void setPortraitSprite(String portrait) { this.portrait = portrait; }
	public void setPersonality(String personality) { this.personality = personality; }
	public void setLevel(int level) { this.level = level; }
	public void setRankId(String rankId) { this.rankId = rankId; }
	public void setPostId(String postId) { this.postId = postId; }
	public MarketAPI getMarket() { return market; }
	public void setMarket(MarketAPI market) { this.market = market; }
	public MemoryAPI getMemoryWithoutUpdate() { return memory; }
	public boolean isPlayer() { return player; }

	public String toString() {
		return name + " (" + (personality != null ? personality + ", level " + level : rankId + ", " + postId) + ", portrait " + portrait + ")";
	}
}
