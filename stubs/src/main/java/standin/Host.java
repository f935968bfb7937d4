package standin;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.FireAll;
import com.fs.starfarer.api.impl.campaign.rulecmd.FireBest;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import data.scripts.util.MagicLensFlare;

import org.dark.shaders.distortion.DistortionShader;
import org.json.JSONObject;
import org.lwjgl.input.Keyboard;
import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicRender;

/**
 * The start: a console host that plays the game. It loads the mod from the current folder (mod_info.json),
 * starts a new game and then reads commands, one a line, printing what the game would show.
 * Flags: --dev (dev mode), --mod ID (another enabled mod, e.g. nexerelin, shaderLib, vic; repeatable).
 */
public class Host {
	static final String USAGE = "commands: rule <command> [params] | option <n> | pick <n> | cancel | cargo <id> <n> | days <n> | jump"
			+ " | ship <hull id> [hull mods] | tooltip <hull mod> [alt] | fight <hull id> [hull mods] | frames <n> | fire <slot>"
			+ " | hit <slot> [shield] | hold <slot> <n> | flux <n> [hard] | missile <weapon id>";
	public final Settings settings;
	public final Sector sector;
	public final Engine engine = new Engine();
	public final SoundPlayer soundPlayer = new SoundPlayer();
	public final BaseModPlugin plugin;
	public final PersonAPI instructor;
	public final Dialog dialog;
	final PrintStream out;
	Ship enemy;
	final int[] seen = new int[10];
	String portrait;

	/** Loads the mod in the folder and starts a new game, as the game does. */
	public Host(File modDir, boolean dev, List<String> mods, PrintStream out) throws Exception {
		this.out = out;
		settings = new Settings(modDir).loadData();
		settings.devMode = dev;
		settings.enabledMods.addAll(mods);
		Global.setSettings(settings);
		Global.setSoundPlayer(soundPlayer);
		Global.setCombatEngine(engine);
		Keys.hold(Keyboard.KEY_LMENU, false);
		sector = Sector.start();
		plugin = (BaseModPlugin) Settings.newInstance(new JSONObject(settings.read("mod_info.json")).getString("modPlugin"));
		engine.modPlugin = plugin;
		plugin.onApplicationLoad();
		// Unlike the game, this never calls onNewGameAfterProcGen or onNewGameAfterTimePass, so a
		// plugin's work in those does not run here.
		plugin.onNewGame();
		plugin.onNewGameAfterEconomyLoad();
		plugin.onGameLoad(true);
		// The market shows its people: here the instructor, through the mod's own manager.
		Object people = Settings.newInstance("data.scripts.everyframe.Gamma_SpecialPersonManager").getClass().getMethod("getInstance").invoke(null);
		instructor = (PersonAPI) people.getClass().getMethod("getPerson", String.class).invoke(people, "GAMMA_Instructor_01");
		SectorEntityToken base = instructor.getMarket().getPrimaryEntity();
		sector.playerFleet.goTo(base);
		dialog = new Dialog(base);
		portrait = ((Person) instructor).portrait;
	}

	public static void main(String[] args) throws Exception {
		List<String> mods = new ArrayList<>();
		for (int i = 0; i < args.length; i++) if (args[i].equals("--mod") && i + 1 < args.length) mods.add(args[++i]);
		Host host = new Host(new File("."), Arrays.asList(args).contains("--dev"), mods, System.out);
		host.out.println("Gamma places:");
		for (String place : host.sector.places()) host.out.println("  " + place);
		host.showInstructor();
		host.out.println(USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			if (!line.isBlank()) host.run(line.trim());
		}
	}

	/** Runs one command line; an unknown command or a bad argument prints the usage and goes on. */
	public void run(String line) {
		String[] w = line.split("\\s+");
		String[] rest = Arrays.copyOfRange(w, 1, w.length);
		try {
			switch (w[0]) {
				case "rule" -> dialog.rule("Gamma_Instructor_Action " + String.join(" ", rest));
				case "option" -> dialog.option(Integer.parseInt(w[1]));
				case "pick" -> dialog.pick(Integer.parseInt(w[1]));
				case "cancel" -> dialog.cancel();
				case "cargo" -> sector.playerFleet.cargo.add(w[1], Float.parseFloat(w[2]));
				case "days" -> sector.advanceDays(Float.parseFloat(w[1]));
				case "jump" -> sector.hyperspace.addEntity(sector.playerFleet);
				case "ship" -> ship(w[1], Arrays.copyOfRange(w, 2, w.length));
				case "tooltip" -> tooltip(w[1], w.length > 2 && w[2].equals("alt"));
				case "fight" -> fight(w[1], Arrays.copyOfRange(w, 2, w.length));
				case "frames" -> frames(Integer.parseInt(w[1]));
				case "fire" -> fire(w[1]);
				case "hit" -> hit(w[1], w.length > 2 && w[2].equals("shield"));
				case "hold" -> hold(w[1], Integer.parseInt(w[2]));
				case "flux" -> flux(Float.parseFloat(w[1]), w.length > 2 && w[2].equals("hard"));
				case "missile" -> missile(w[1]);
				default -> throw new IllegalArgumentException("unknown command " + w[0]);
			}
		} catch (RuntimeException e) {
			out.println(e.getClass().getSimpleName() + ": " + e.getMessage());
			out.println(USAGE);
			return;
		}
		show();
	}

	void ship(String hullId, String[] hullMods) {
		Variant variant = new Variant(hullId, hullMods);
		Ship ship = new Ship(variant, -1);
		sector.playerFleet.members.add(new Member(hullId + " " + (sector.playerFleet.members.size() + 1), variant));
		out.println("added " + describe(ship));
		// as the refit screen marks a hull mod that does not apply, with its reason
		for (String mod : variant.hullMods) {
			BaseHullMod effect = HullModSpec.effect(mod);
			if (effect != null && !effect.isApplicableToShip(ship)) out.println(mod + " not applicable: " + effect.getUnapplicableReason(ship));
		}
	}

	String describe(Ship ship) {
		return ship.variant.hull.id + " mods " + ship.variant.hullMods + " slots " + ship.variant.weapons + " tags " + ship.variant.tags
				+ "\n  stats " + ship.stats + " armor " + ship.armor + " collision " + ship.collisionClass;
	}

	/** The tooltip on the last ship added; with no ship yet, as the codex shows it (no ship). */
	void tooltip(String hullModId, boolean alt) {
		List<FleetMemberAPI> members = sector.playerFleet.members;
		Keys.hold(Keyboard.KEY_LMENU, alt);
		try {
			Tooltip tooltip = Tooltip.describe(hullModId, members.isEmpty() ? null : new Ship((Variant) members.get(members.size() - 1).getVariant(), -1));
			for (String l : tooltip.lines) out.println("  " + l);
		} finally {
			Keys.hold(Keyboard.KEY_LMENU, false);
		}
	}

	void fight(String hullId, String[] hullMods) {
		engine.ships.clear();
		engine.projectiles.clear();
		for (FleetMemberAPI m : sector.playerFleet.members) {
			Ship ship = new Ship((Variant) m.getVariant(), 0);
			ship.location.set(0, 40 * engine.ships.size());
			engine.ships.add(ship);
		}
		enemy = new Ship(new Variant(hullId, hullMods), 1);
		enemy.location.set(300, 0);
		enemy.facing = 180;
		for (var ship : engine.ships) ((Ship) ship).shipTarget = enemy;
		engine.ships.add(enemy);
		engine.advance(1 / 60f);
		for (var ship : engine.ships) out.println("in play: " + describe((Ship) ship));
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			engine.advance(1 / 60f);
			sector.advance(1 / 60f);
		}
		for (var ship : engine.ships) {
			out.println(describe((Ship) ship));
			out.println("  " + state((Ship) ship));
			for (WeaponAPI w : ship.getAllWeapons()) {
				Weapon weapon = (Weapon) w;
				out.println("  " + weapon.slot.id + " " + weapon.getId() + " angle " + weapon.angle + " ammo " + weapon.ammo + " charge "
						+ weapon.chargeLevel + " frame " + weapon.frame + " sprite centre y " + weapon.sprite.getCenterY());
			}
		}
		for (Projectile p : engine.projectiles) {
			if (p instanceof Missile) out.println("missile at " + p.location + " facing " + p.facing);
		}
	}

	/** Where the ship is and how it moves, its flux, shield and vent colours, its AI flags and this frame's commands. */
	static String state(Ship s) {
		String shield = s.shield == null ? "none" : (s.shield.on ? "on " : "off ") + rgba(s.shield.innerColor) + "/" + rgba(s.shield.ringColor);
		return String.format("at %.1f,%.1f velocity %.1f,%.1f spin %.1f facing %.1f flux %.1f hard %.1f shield %s vent %s/%s flags %s commands %s",
				s.location.x, s.location.y, s.velocity.x, s.velocity.y, s.angularVelocity, s.facing, s.currFlux, s.hardFlux, shield,
				rgba(s.ventCoreColor), rgba(s.ventFringeColor), s.flags, s.commands);
	}

	static String rgba(Color c) {
		return c == null ? "-" : c.getRed() + "," + c.getGreen() + "," + c.getBlue() + "," + c.getAlpha();
	}

	/** The weapon in the slot of the player's ship added last that has one. */
	Weapon weapon(String slotId) {
		for (int i = engine.ships.size() - 1; i >= 0; i--) {
			Weapon weapon = ((Ship) engine.ships.get(i)).weapon(slotId);
			if (weapon != null && engine.ships.get(i) != enemy) return weapon;
		}
		throw new IllegalArgumentException("no player's ship in play with a weapon in slot " + slotId);
	}

	Projectile fire(String slotId) {
		Weapon weapon = weapon(slotId);
		Projectile p = engine.fire(weapon);
		out.println(p == null ? weapon.getId() + " cannot fire now" : weapon.getId() + " fired, angle now " + weapon.angle + ", ammo " + weapon.ammo);
		return p;
	}

	/** Holds the trigger of the weapon in the slot for n frames, then lets go. */
	void hold(String slotId, int n) {
		Weapon weapon = weapon(slotId);
		weapon.trigger = true;
		try {
			frames(n);
		} finally {
			weapon.trigger = false;
		}
	}

	/** The player's ships in play raise their shields and take the flux, as under the enemy's fire. */
	void flux(float amount, boolean hard) {
		if (enemy == null) throw new IllegalArgumentException("start a fight first");
		for (var ship : engine.ships) {
			Ship s = (Ship) ship;
			if (s == enemy) continue;
			if (s.shield != null) s.shield.on = true;
			s.increaseFlux(amount, hard);
		}
	}

	void hit(String slotId, boolean shield) {
		Projectile p = fire(slotId);
		if (p != null) engine.hit(p, enemy, new Vector2f(enemy.location), shield);
	}

	void missile(String weaponId) {
		if (enemy == null) throw new IllegalArgumentException("start a fight first");
		Ship ship = (Ship) engine.ships.get(0);
		Weapon weapon = new Weapon(ship, ship.variant.hull.slots.get(0), (WeaponSpec) settings.getWeaponSpec(weaponId));
		Missile m = (Missile) engine.fire(weapon);
		out.println("missile " + m.getProjectileSpecId() + " AI " + (m.ai == null ? "none" : m.ai.getClass().getName()));
	}

	void showInstructor() {
		out.println("Instructor: " + instructor + " at " + dialog.target + "; the player's fleet is there.");
	}

	/** Prints what the game would show since the last command. */
	void show() {
		if (!Objects.equals(portrait, ((Person) instructor).portrait)) {
			portrait = ((Person) instructor).portrait;
			showInstructor();
		}
		for (String t : dialog.text) out.println(t);
		dialog.text.clear();
		if (dialog.secondPerson != null) out.println("shown: " + dialog.secondPerson);
		if (dialog.plugin != dialog.rules) {
			int i = 0;
			for (String o : dialog.options.values()) out.println("  [" + i++ + "] " + o);
		}
		if (dialog.picker != null) {
			out.println("picker: " + dialog.picker.title + " " + dialog.picker.pool);
		}
		List<List<?>> logs = List.of(FireAll.FIRED, FireBest.FIRED, engine.explosions, engine.arcs, soundPlayer.played, Sprite.DRAWN,
				MagicRender.DRAWN, MagicLensFlare.DRAWN, DistortionShader.ADDED, engine.particles);
		String[] names = {"rules fired", "best rule fired", "explosions", "arcs", "sounds", "drawn", "MagicLib drew", "flares", "distortions", "particles"};
		for (int i = 0; i < logs.size(); i++) {
			List<?> log = logs.get(i);
			if (log.size() > seen[i]) out.println(names[i] + ": " + (i < 6 ? log.subList(seen[i], log.size()).toString() : (log.size() - seen[i]) + " new"));
			seen[i] = log.size();
		}
		for (Location l : sector.systems) {
			for (SectorEntityToken e : l.entities) {
				if (e instanceof Fleet f && f != sector.playerFleet) out.println("fleet " + f + " (" + f.getFleetSizeCount() + " ships) " + f.assignments);
			}
		}
		out.println("credits " + sector.playerFleet.cargo + ", officers " + sector.playerFleet.officers + ", day " + Math.round(sector.days * 10) / 10.0);
	}

}
