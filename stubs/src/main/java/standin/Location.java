package standin;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;

import java.util.ArrayList;
import java.util.List;

/** Stand-in location: a star system, or the sector's hyperspace. */
public class Location implements StarSystemAPI {
	public final String name;
	public final List<SectorEntityToken> entities = new ArrayList<>();

	public Location(String name) {
		this.name = name;
	}

	/** Moves the entity here from wherever it was. */
	public void addEntity(SectorEntityToken entity) {
		Place e = (Place) entity;
		if (e.containing != null) e.containing.entities.remove(e);
		e.containing = this;
		entities.add(e);
	}

	public SectorEntityToken initStar(String id, String name, String type, float radius) {
		return addPlanet(id, null, name, type, 0, radius, 0, 0);
	}

	public SectorEntityToken addPlanet(String id, SectorEntityToken focus, String name, String type, float angle, float radius, float orbitRadius, float orbitDays) {
		Place e = new Place(id, name, type);
		if (focus != null) {
			e.orbit = e.new Orbit(focus, angle, orbitRadius, orbitDays);
			e.orbit.updateLocation();
		}
		addEntity(e);
		return e;
	}

	public SectorEntityToken addCustomEntity(String id, String name, String type, SectorEntityToken focus, float angle, float orbitRadius, float orbitDays) {
		return addPlanet(id, focus, name, type, angle, 0, orbitRadius, orbitDays);
	}

	public String toString() { return name; }
}
