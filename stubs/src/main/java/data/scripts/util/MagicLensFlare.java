package data.scripts.util;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicRender.Draw;

/** Stand-in for the older MagicLib's MagicLensFlare: records each flare as name "sharpFlare", size (thickness, length). */
public class MagicLensFlare {
	public static final List<Draw> DRAWN = new ArrayList<>();

	public static void createSharpFlare(CombatEngineAPI engine, ShipAPI origin, Vector2f point, float thickness,
			float length, float angle, Color fringeColor, Color coreColor) {
		DRAWN.add(new Draw("sharpFlare", point, new Vector2f(), new Vector2f(thickness, length), angle, fringeColor));
	}
}
