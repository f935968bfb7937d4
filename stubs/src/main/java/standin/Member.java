package standin;

import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

/** Stand-in fleet member: a named ship over a variant (null for the stand-in's nameless hunter ships). */
public class Member implements FleetMemberAPI {
	/**
	 * Every member counts ten fleet points here; the game takes them from the ship's hull.
	 */
	public static final int FLEET_POINTS = 10;
	public final String shipName;
	public ShipVariantAPI variant;
	public int fleetPoints = FLEET_POINTS;

	public Member(String shipName, ShipVariantAPI variant) {
		this.shipName = shipName;
		this.variant = variant;
	}

	public ShipVariantAPI getVariant() { return variant; }
	public void setVariant(ShipVariantAPI variant, boolean withRefit, boolean withStatsUpdate) { this.variant = variant; }
	public ShipHullSpecAPI getHullSpec() { return variant.getHullSpec(); }
	public String getShipName() { return shipName; }

	public String toString() { return shipName; }
}
