package data.scripts.util;

import com.fs.starfarer.api.graphics.SpriteAPI;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the older MagicLib's MagicRender: hands everything to org.magiclib.util.MagicRender (records in its DRAWN). */
public class MagicRender {
	public static void battlespace(SpriteAPI sprite, Vector2f loc, Vector2f vel, Vector2f size, Vector2f growth,
			float angle, float spin, Color color, boolean additive, float fadeIn, float full, float fadeOut) {
		org.magiclib.util.MagicRender.battlespace(sprite, loc, vel, size, growth, angle, spin, color, additive, fadeIn, full, fadeOut);
	}

	public static boolean screenCheck(float margin, Vector2f point) {
		return org.magiclib.util.MagicRender.screenCheck(margin, point);
	}
}
