package standin;

import com.fs.starfarer.api.combat.ShipAIConfig;
import com.fs.starfarer.api.combat.ShipAIPlugin;

/** Stand-in for the game's default ship AI: it keeps the config it was made with. */
public class ShipAI implements ShipAIPlugin {
	public final ShipAIConfig config;

	public ShipAI(ShipAIConfig config) { this.config = config; }
}
