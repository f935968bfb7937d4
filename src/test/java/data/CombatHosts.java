package data;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import standin.Host;
import standin.Ship;
import standin.Variant;

/** Starts the stand-in game for the combat tests; a command the host answers with an error fails the test. */
public class CombatHosts {
	public static Host start(String... mods) throws Exception {
		// Every printed line is checked. A line such as "IllegalStateException: ..." throws, so
		// the test fails at that command.
		return new Host(new File("."), false, List.of(mods), new PrintStream(OutputStream.nullOutputStream()) {
			@Override
			public void println(String line) {
				if (line.matches("\\w+(Exception|Error): .*")) throw new AssertionError(line);
			}
		});
	}

	/** The variant of the player's ship added last. */
	public static Variant last(Host h) {
		// Throws when the fleet has no members.
		return (Variant) h.sector.playerFleet.members.get(h.sector.playerFleet.members.size() - 1).getVariant();
	}

	/** The ship in play at this index (the player's ships in fleet order, then the enemy). */
	public static Ship ship(Host h, int i) {
		return (Ship) h.engine.ships.get(i);
	}
}
