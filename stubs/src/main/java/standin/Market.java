package standin;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;

/** Stand-in market: an id, a name, a faction and the entity it is on. */
public class Market implements MarketAPI {
	public final String id, name;
	public String factionId;
	public SectorEntityToken primaryEntity;

	public Market(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() { return id; }
	public String getFactionId() { return factionId; }
	public void setFactionId(String factionId) { this.factionId = factionId; }
	public SectorEntityToken getPrimaryEntity() { return primaryEntity; }
	public void setPrimaryEntity(SectorEntityToken entity) { primaryEntity = entity; }
}
