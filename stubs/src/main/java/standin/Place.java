package standin;

import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.OrbitAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in campaign entity in a location (star, planet, station; fleets extend it), with an optional circular orbit. */
public class Place implements SectorEntityToken {
	public final String id, type;
	public String name;
	public final Vector2f location = new Vector2f();
	public Location containing;
	public Orbit orbit;
	public MarketAPI market;
	public final Memory memory = new Memory();

	public Place(String id, String name, String type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public Vector2f getLocation() { return location; }
	public void setLocation(float x, float y) { location.set(x, y); }
	public LocationAPI getContainingLocation() { return containing; }
	public OrbitAPI getOrbit() { return orbit; }
	public MarketAPI getMarket() { return market; }
	public void setMarket(MarketAPI market) { this.market = market; }
	public MemoryAPI getMemoryWithoutUpdate() { return memory; }

	public String toString() { return name; }

	/** A circular orbit around a focus; updateLocation puts the entity where the clock says. */
	public class Orbit implements OrbitAPI {
		final SectorEntityToken focus;
		final float angle, radius, days;

		Orbit(SectorEntityToken focus, float angle, float radius, float days) {
			this.focus = focus;
			this.angle = angle;
			this.radius = radius;
			this.days = days;
		}

		/**
		 * Runs only at placement; unlike the game, orbits do not move as days pass.
		 */
		public void updateLocation() {
			double a = Math.toRadians(angle + 360 * Sector.get().days / days);
			location.set(focus.getLocation().x + (float) (radius * Math.cos(a)), focus.getLocation().y + (float) (radius * Math.sin(a)));
		}
	}
}
