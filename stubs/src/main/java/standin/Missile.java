package standin;

import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipCommand;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in missile: each frame its AI gives commands, which turn it and push it along its facing up to its top speed. */
public class Missile extends Projectile implements MissileAPI {
	public MissileAIPlugin ai;
	public final List<ShipCommand> commands = new ArrayList<>();
	/**
	 * Acceleration and turn rate are the same for every missile here; the game takes them from the
	 * missile's projectile spec.
	 */
	public float maxSpeed, acceleration = 300f, turnRate = 120f;

	public Missile(Weapon weapon) {
		super(weapon);
		maxSpeed = weapon.spec.speed;
	}

	@Override
	void advance(float amount) {
		if (ai != null) ai.advance(amount);
		for (ShipCommand command : commands) {
			if (command == ShipCommand.TURN_LEFT) facing += turnRate * amount;
			if (command == ShipCommand.TURN_RIGHT) facing -= turnRate * amount;
			if (command == ShipCommand.ACCELERATE) Vector2f.add(velocity, offset(new Vector2f(), new Vector2f(acceleration * amount, 0f), facing), velocity);
		}
		commands.clear();
		if (velocity.length() > maxSpeed) velocity.scale(maxSpeed / velocity.length());
		super.advance(amount);
	}

	public String getProjectileSpecId() { return weapon.spec.projectileSpecId; }
	public void giveCommand(ShipCommand command) { commands.add(command); }
}
