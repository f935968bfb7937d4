package standin;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.CampaignEventListener.FleetDespawnReason;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in campaign fleet, which is also its own fleet data (members and officers). Each step of the
 * sector runs its scripts, then its first assignment: it moves toward the target when they share a
 * location; GO_TO_LOCATION ends on arrival, GO_TO_LOCATION_AND_DESPAWN despawns on arrival, INTERCEPT
 * keeps following; any assignment ends when its days run out.
 */
public class Fleet extends Place implements CampaignFleetAPI, FleetDataAPI {
	/** Units a fleet moves in a day. */
	public static final float SPEED = 1000f;
	public final String factionId;
	public final List<FleetMemberAPI> members = new ArrayList<>();
	public final List<PersonAPI> officers = new ArrayList<>();
	public final List<Assignment> assignments = new ArrayList<>();
	public final List<EveryFrameScript> scripts = new ArrayList<>();
	public final Cargo cargo = new Cargo();
	public float sensorStrength = 300f;
	public boolean despawned;

	public Fleet(String factionId, String name) {
		super(Misc.genUID(), name, "fleet");
		this.factionId = factionId;
	}

	/** Host: puts the fleet at the entity, in the entity's location. */
	public void goTo(SectorEntityToken entity) {
		entity.getContainingLocation().addEntity(this);
		setLocation(entity.getLocation().x, entity.getLocation().y);
	}

	void advance(float amount, float days, boolean paused) {
		Sector.run(scripts, amount, paused);
		if (days == 0 || despawned || assignments.isEmpty()) return;
		Assignment a = assignments.get(0);
		a.days -= days;
		Place target = (Place) a.target;
		// Unlike the game, where fleets travel between locations by jump points, a target in
		// another location is never approached here; the assignment ends only when its days run
		// out.
		if (target.containing == containing) {
			float d = Misc.getDistance(location, target.location), step = Math.min(d, SPEED * days);
			if (d > 0) location.translate((target.location.x - location.x) * step / d, (target.location.y - location.y) * step / d);
			if (d - step < 1 && a.type != FleetAssignment.INTERCEPT) {
				assignments.remove(a);
				if (a.type == FleetAssignment.GO_TO_LOCATION_AND_DESPAWN) despawn(FleetDespawnReason.REACHED_DESTINATION);
			}
		}
		if (a.days <= 0) assignments.remove(a);
	}

	void despawn(FleetDespawnReason reason) {
		if (despawned) return;
		despawned = true;
		containing.entities.remove(this);
		Sector.get().reportDespawn(this, reason);
	}

	public void setName(String name) { this.name = name; }
	public int getFleetSizeCount() { return members.size(); }
	public int getFleetPoints() {
		int points = 0;
		for (FleetMemberAPI m : members) points += ((Member) m).fleetPoints;
		return points;
	}
	public float getSensorStrength() { return sensorStrength; }
	public CargoAPI getCargo() { return cargo; }
	public FleetDataAPI getFleetData() { return this; }
	public List<FleetMemberAPI> getMembersListCopy() { return new ArrayList<>(members); }
	public void addOfficer(PersonAPI person) { officers.add(person); }
	public void addScript(EveryFrameScript script) { scripts.add(script); }
	public void addAssignment(FleetAssignment type, SectorEntityToken target, float days) { assignments.add(new Assignment(type, target, days)); }
	public void clearAssignments() { assignments.clear(); }
	public boolean isAlive() { return !despawned && !members.isEmpty(); }
	public boolean isDespawning() { return despawned; }
	public void despawn() { despawn(FleetDespawnReason.OTHER); }
	public boolean isInHyperspace() { return containing == Sector.get().hyperspace; }
	public StarSystemAPI getStarSystem() { return isInHyperspace() ? null : containing; }

	/** An order: its type, its target and the days left. */
	public static class Assignment {
		public final FleetAssignment type;
		public final SectorEntityToken target;
		public float days;

		Assignment(FleetAssignment type, SectorEntityToken target, float days) {
			this.type = type;
			this.target = target;
			this.days = days;
		}

		public String toString() { return type + " " + target; }
	}
}
