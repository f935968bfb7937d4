package data.scripts.world;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;

/**
 * Makes the Gamma places: the system Gammasutn around the star GalonDin, the planets Gamma Camp,
 * Gammoby and Gammaneten, West Village (moon of Gammoby) and the station Gammafuin over Gamma Camp.
 * Gamma Camp holds the Gamma_Legion training base, where the instructor lives.
 */
public class Gamma_NormalGenerate {
	public static final String FACTION = "Gamma_Legion";
	/**
	 * Also used as the market id, so the planet and its market share one id.
	 */
	public static final String TRAINING_BASE = "gamma_camp";

	public void generate(SectorAPI sector) {
		StarSystemAPI system = sector.createStarSystem("Gammasutn");
		SectorEntityToken star = system.initStar("gamma_galondin", "GalonDin", "star_yellow", 500f);
		// The arguments are id, focus, name, type, angle, radius, orbit radius and orbit days. For
		// example, Gamma Camp starts at 30 degrees with radius 150 and orbits 3000 out every 120
		// days.
		SectorEntityToken camp = system.addPlanet(TRAINING_BASE, star, "Gamma Camp", "terran", 30f, 150f, 3000f, 120f);
		SectorEntityToken gammoby = system.addPlanet("gamma_gammoby", star, "Gammoby", "barren", 150f, 120f, 4500f, 200f);
		system.addPlanet("gamma_gammaneten", star, "Gammaneten", "gas_giant", 270f, 300f, 7000f, 350f);
		// Orbits Gammoby, not the star, 400 units out.
		system.addPlanet("gamma_west_village", gammoby, "West Village", "barren", 0f, 50f, 400f, 30f);
		system.addCustomEntity("gamma_gammafuin", "Gammafuin", "station", camp, 90f, 300f, 20f);

		MarketAPI market = Global.getFactory().createMarket(TRAINING_BASE, "Gamma Camp");
		market.setFactionId(FACTION);
		market.setPrimaryEntity(camp);
		camp.setMarket(market);
		// Adding the market to the economy lets Gamma_SpecialPersonManager find it by id there.
		sector.getEconomy().addMarket(market);
	}
}
