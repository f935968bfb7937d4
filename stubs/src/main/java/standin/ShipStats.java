package standin;

import com.fs.starfarer.api.combat.DynamicStatsAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.StatBonus;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in ship stats. Every stat is kept by name; dynamic stats (getStat) and the multiplier stats start at 1,
 * the others at 0 (the ship sets max speed from its hull).
 */
public class ShipStats implements MutableShipStatsAPI, DynamicStatsAPI {
	private final Map<String, MutableStat> stats = new HashMap<>();
	private final Map<String, StatBonus> mods = new HashMap<>();

	public MutableStat getStat(String id) { return stats.computeIfAbsent(id, k -> new MutableStat(1f)); }
	public StatBonus getMod(String id) { return mods.computeIfAbsent(id, k -> new StatBonus()); }
	public DynamicStatsAPI getDynamic() { return this; }

	/**
	 * Every stat got here starts at base 0 and the ship sets only max speed, where the game's
	 * stats start from the hull's values, such as acceleration, turn rate and flux dissipation.
	 */
	private MutableStat stat(String id) { return stats.computeIfAbsent(id, k -> new MutableStat(0f)); }

	public MutableStat getMaxSpeed() { return stat("maxSpeed"); }
	public MutableStat getAcceleration() { return stat("acceleration"); }
	public MutableStat getDeceleration() { return stat("deceleration"); }
	public MutableStat getMaxTurnRate() { return stat("maxTurnRate"); }
	public MutableStat getTurnAcceleration() { return stat("turnAcceleration"); }
	public MutableStat getZeroFluxSpeedBoost() { return stat("zeroFluxSpeedBoost"); }
	public MutableStat getZeroFluxMinimumFluxLevel() { return stat("zeroFluxMinimumFluxLevel"); }
	public MutableStat getFluxDissipation() { return stat("fluxDissipation"); }
	public MutableStat getSuppliesToRecover() { return stat("suppliesToRecover"); }
	public MutableStat getSuppliesPerMonth() { return stat("suppliesPerMonth"); }
	public MutableStat getShieldTurnRateMult() { return getStat("shieldTurnRateMult"); }
	public MutableStat getShieldDamageTakenMult() { return getStat("shieldDamageTakenMult"); }
	public MutableStat getHighExplosiveDamageTakenMult() { return getStat("highExplosiveDamageTakenMult"); }
	public StatBonus getArmorBonus() { return getMod("armor"); }
	public StatBonus getShieldArcBonus() { return getMod("shieldArc"); }
	public StatBonus getCargoMod() { return getMod("cargo"); }
	public StatBonus getFuelMod() { return getMod("fuel"); }
	public StatBonus getEnergyWeaponRangeBonus() { return getMod("energyWeaponRange"); }
	public StatBonus getBallisticWeaponRangeBonus() { return getMod("ballisticWeaponRange"); }
	public StatBonus getBeamWeaponRangeBonus() { return getMod("beamWeaponRange"); }

	/** Every stat that a modifier changed, with its value, and every bonus as "+flat +percent% xmult". */
	public String toString() {
		Map<String, Object> out = new TreeMap<>();
		stats.forEach((id, stat) -> { if (stat.getModifiedValue() != stat.getBaseValue()) out.put(id, stat.getModifiedValue()); });
		mods.forEach((id, mod) -> { if (mod.computeEffective(1f) != 1f) out.put(id, "+" + mod.getFlatBonus() + " +" + mod.getPercentMod() + "% x" + mod.getMult()); });
		return out.toString();
	}
}
