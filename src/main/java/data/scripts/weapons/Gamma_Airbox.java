/*
 * Re-chooses the target on every frame and then gives two commands, one turn and one accelerate.
 * Nothing but the missile is kept between calls.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;

/**
 * AI of the Gamma_Airbox missile: it turns toward the launching ship's target, or with none the nearest
 * enemy ship, and accelerates. With no enemy it flies straight on.
 */
public class Gamma_Airbox implements MissileAIPlugin {
	private final MissileAPI missile;

	public Gamma_Airbox(MissileAPI missile) {
		this.missile = missile;
	}

	@Override
	public void advance(float amount) {
		ShipAPI target = missile.getSource() == null ? null : missile.getSource().getShipTarget();
		// A launcher target that has become a hulk is dropped for the nearest living enemy.
		if (target == null || target.isHulk()) {
			target = nearestEnemy();
		}
		if (target == null) {
			return;
		}
		// Signed rotation from the current facing to the target's bearing: facing 10° and bearing
		// 40° gives +30, so TURN_LEFT.
		float turn = MathUtils.getShortestRotation(missile.getFacing(), VectorUtils.getAngle(missile.getLocation(), target.getLocation()));
		missile.giveCommand(turn > 0 ? ShipCommand.TURN_LEFT : ShipCommand.TURN_RIGHT);
		missile.giveCommand(ShipCommand.ACCELERATE);
	}

	private ShipAPI nearestEnemy() {
		ShipAPI nearest = null;
		float best = Float.MAX_VALUE;
		for (ShipAPI ship : Global.getCombatEngine().getShips()) {
			float dist = MathUtils.getDistance(missile.getLocation(), ship.getLocation());
			// Counts any non-hulk ship whose owner differs from the missile's, keeping the
			// smallest distance seen.
			if (ship.getOwner() != missile.getOwner() && !ship.isHulk() && dist < best) {
				nearest = ship;
				best = dist;
			}
		}
		return nearest;
	}
}
