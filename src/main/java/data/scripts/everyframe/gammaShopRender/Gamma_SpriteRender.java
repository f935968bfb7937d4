package data.scripts.everyframe.gammaShopRender;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays the shop animations. Each frame it advances and draws every animation, while toggled on.
 * It runs as a transient script of the sector, also while the game is paused by a dialog.
 */
public class Gamma_SpriteRender implements EveryFrameScript {
	private static final String GAMMA_ANIMATION_CSV_FILE = "data/config/gamma_config/gamma_animation.csv";
	/**
	 * One instance for the whole application. toggle registers it again with each new sector.
	 */
	private static final Gamma_SpriteRender INSTANCE = new Gamma_SpriteRender();

	/** The frame sprites of each animation, by animation id. */
	public static final Map<String, List<String>> ANIM_FRAMES = new HashMap<>();
	/** The seconds each frame shows, by animation id. */
	public static final Map<String, Float> ANIM_FRAME_TIME = new HashMap<>();

	/**
	 * Animations add themselves here when they are made. The list outlives a sector until
	 * clearAnim is called.
	 */
	public final List<BaseGammaAnimationController> anims = new ArrayList<>();
	private boolean on = false;
	private SectorAPI sector;

	public static Gamma_SpriteRender getInstance() {
		return INSTANCE;
	}

	/**
	 * This throws a RuntimeException on a read or parse failure, which aborts application load.
	 * Frames are sprite paths separated by "|".
	 */
	public static void loadCSV() {
		Logger log = Global.getLogger(Gamma_SpriteRender.class);
		log.info("//////loading Gamma Animation Data//////");
		String errorMsg = "找不到对应CSV文件 / Cannot Find CSV file :" + GAMMA_ANIMATION_CSV_FILE;
		try {
			JSONArray csv = Global.getSettings().getMergedSpreadsheetData("id", GAMMA_ANIMATION_CSV_FILE);
			// Both maps are cleared and filled together, so an id in one map is always in the
			// other.
			ANIM_FRAMES.clear();
			ANIM_FRAME_TIME.clear();
			for (int x = 0; x < csv.length(); x++) {
				JSONObject json = csv.getJSONObject(x);
				String id = json.optString("id");
				if (id.isEmpty() || id.startsWith("#")) {
					continue;
				}
				// For example, "a.png|b.png" gives two frames. Arrays.asList gives a fixed-size
				// list, so these lists cannot grow.
				ANIM_FRAMES.put(id, Arrays.asList(json.getString("frames").split("\\|")));
				// frameTime is required, and a missing or non-numeric value aborts load.
				ANIM_FRAME_TIME.put(id, (float) json.getDouble("frameTime"));
			}
		} catch (IOException | JSONException e) {
			log.error(errorMsg);
			throw new RuntimeException(errorMsg, e);
		}
		log.info("//////loading Gamma Animation Data Complete: " + ANIM_FRAMES.size() + "//////");
	}

	/**
	 * Turns drawing on or off. Turning it on registers this with the current sector, once.
	 */
	public void toggle(boolean on) {
		// Turning off keeps the script registered; advance then returns at once.
		this.on = on;
		// Sectors are compared by identity. A loaded game brings a new sector, and transient
		// scripts are not saved with it, so the script is added again. Turning on twice in the
		// same sector adds it only once.
		if (on && sector != Global.getSector()) {
			sector = Global.getSector();
			sector.addTransientScript(this);
		}
	}

	public static void clearAnim() {
		INSTANCE.anims.clear();
	}

	public void addAnim(BaseGammaAnimationController anim) {
		anims.add(anim);
	}

	@Override
	public boolean isDone() {
		// Never done, so it stays for the whole session. toggle(false) is the way to stop drawing.
		return false;
	}

	@Override
	public boolean runWhilePaused() {
		// Runs while paused, so the animations keep playing behind a dialog.
		return true;
	}

	@Override
	public void advance(float amount) {
		if (!on) {
			return;
		}
		// Each animation advances before it draws, so the frame drawn already includes this
		// frame's time.
		for (BaseGammaAnimationController anim : anims) {
			anim.advance(amount);
			anim.render();
		}
	}
}
