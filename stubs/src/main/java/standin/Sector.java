package standin;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.FactoryAPI;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignClockAPI;
import com.fs.starfarer.api.campaign.CampaignEventListener.FleetDespawnReason;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.listeners.FleetEventListener;
import com.fs.starfarer.api.campaign.listeners.ListenerManagerAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in sector: the campaign world. It is also the clock (counted in days), the economy, the
 * important people, the listener manager and the factory. Nothing runs by itself: the host calls
 * advance (one frame) or advanceDays.
 */
public class Sector implements SectorAPI, CampaignClockAPI, EconomyAPI, ImportantPeopleAPI, ListenerManagerAPI, FactoryAPI {
	public static final float SECONDS_PER_DAY = 10f;
	/** Timestamps count thousandths of a day. */
	public static final long TICKS_PER_DAY = 1000;
	public final Memory memory = new Memory();
	public final Map<String, Object> persistentData = new HashMap<>();
	public final Location hyperspace = new Location("Hyperspace");
	public final List<Location> systems = new ArrayList<>();
	public final Map<String, MarketAPI> markets = new LinkedHashMap<>();
	public final Map<String, PersonAPI> people = new LinkedHashMap<>();
	public final List<Object> listeners = new ArrayList<>();
	public final List<EveryFrameScript> scripts = new ArrayList<>();
	public final Fleet playerFleet = new Fleet("player", "Player fleet");
	/** When paused the clock stands, fleets stay, and only scripts that run while paused run. */
	public boolean paused;
	public double days;

	public Sector() {
		hyperspace.addEntity(playerFleet);
	}

	/** Makes a sector and sets it in Global, as the sector and as the factory. */
	public static Sector start() {
		Sector sector = new Sector();
		Global.setSector(sector);
		Global.setFactory(sector);
		return sector;
	}

	public static Sector get() {
		return (Sector) Global.getSector();
	}

	/** One frame of the campaign. */
	public void advance(float amount) {
		float d = paused ? 0 : amount / SECONDS_PER_DAY;
		days += d;
		run(scripts, amount, paused);
		List<SectorEntityToken> all = new ArrayList<>(hyperspace.entities);
		for (Location l : systems) all.addAll(l.entities);
		for (SectorEntityToken e : all) if (e instanceof Fleet) ((Fleet) e).advance(amount, d, paused);
	}

	/** Advances the campaign by the days, in steps of a tenth of a day. */
	public void advanceDays(float n) {
		for (int i = 0; i < Math.round(n * 10); i++) advance(SECONDS_PER_DAY / 10);
	}

	static void run(List<EveryFrameScript> scripts, float amount, boolean paused) {
		for (EveryFrameScript s : new ArrayList<>(scripts)) if (!paused || s.runWhilePaused()) s.advance(amount);
		scripts.removeIf(EveryFrameScript::isDone);
	}

	void reportDespawn(Fleet fleet, FleetDespawnReason reason) {
		for (Object l : new ArrayList<>(listeners)) {
			if (l instanceof FleetEventListener) ((FleetEventListener) l).reportFleetDespawnedToListener(fleet, reason, null);
		}
	}

	/** Every place made, one line each. */
	public List<String> places() {
		List<String> out = new ArrayList<>();
		for (Location l : systems) {
			out.add(l.name + ": star system");
			for (SectorEntityToken e : l.entities) {
				if (e instanceof Fleet) continue;
				MarketAPI m = e.getMarket();
				out.add(e + ": " + ((Place) e).type + " in " + l.name + (m == null ? "" : ", market " + m.getId() + " of " + m.getFactionId()));
			}
		}
		return out;
	}

	public MemoryAPI getMemoryWithoutUpdate() { return memory; }
	public Map<String, Object> getPersistentData() { return persistentData; }
	public CampaignClockAPI getClock() { return this; }
	public CampaignFleetAPI getPlayerFleet() { return playerFleet; }
	public ListenerManagerAPI getListenerManager() { return this; }
	public ImportantPeopleAPI getImportantPeople() { return this; }
	public EconomyAPI getEconomy() { return this; }
	public void addTransientScript(EveryFrameScript script) { scripts.add(script); }

	public StarSystemAPI createStarSystem(String name) {
		Location system = new Location(name);
		systems.add(system);
		return system;
	}

	public long getTimestamp() { return Math.round(days * TICKS_PER_DAY); }
	public float getElapsedDaysSince(long timestamp) { return (getTimestamp() - timestamp) / (float) TICKS_PER_DAY; }
	public void addMarket(MarketAPI market) { markets.put(market.getId(), market); }
	public MarketAPI getMarket(String id) { return markets.get(id); }
	public void addPerson(PersonAPI person) { people.put(person.getId(), person); }
	public PersonAPI getPerson(String id) { return people.get(id); }
	public void addListener(Object listener) { listeners.add(listener); }
	public void removeListener(Object listener) { listeners.remove(listener); }
	public PersonAPI createPerson() { return new Person(); }
	public MarketAPI createMarket(String id, String name) { return new Market(id, name); }
}
