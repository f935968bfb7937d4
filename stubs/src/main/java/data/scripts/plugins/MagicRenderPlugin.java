package data.scripts.plugins;

import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.graphics.SpriteAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicRender.Draw;

/** Stand-in for the older MagicLib's render plugin: records each sprite with the size and angle set on it (color null). */
public class MagicRenderPlugin {
	public static final List<Draw> DRAWN = new ArrayList<>();

	public static void addBattlespace(SpriteAPI sprite, Vector2f loc, Vector2f vel, Vector2f growth, float spin,
			float a, float b, Color c, float d, float e, Color f, float fadeIn, float full, float fadeOut,
			CombatEngineLayers layer) {
		DRAWN.add(new Draw(sprite, loc, vel, new Vector2f(sprite.getWidth(), sprite.getHeight()), sprite.getAngle(), null));
	}
}
