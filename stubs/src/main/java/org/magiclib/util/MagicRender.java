package org.magiclib.util;

import com.fs.starfarer.api.graphics.SpriteAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;

import standin.Sprite;

/**
 * Stand-in for MagicLib's MagicRender: records the sprites it is asked to draw. screenCheck tests
 * against a visible area set here, as the stand-in has no viewport.
 */
public class MagicRender {
	/** One recorded draw (also used by the older MagicLib stand-ins). */
	public static class Draw {
		public final String name;
		public final Vector2f loc, vel, size;
		public final float angle;
		public final Color color;

		/** sprite: a standin.Sprite (its name is kept) or a plain name. */
		public Draw(Object sprite, Vector2f loc, Vector2f vel, Vector2f size, float angle, Color color) {
			name = sprite instanceof Sprite ? ((Sprite) sprite).name : String.valueOf(sprite);
			this.loc = new Vector2f(loc);
			this.vel = new Vector2f(vel);
			this.size = new Vector2f(size);
			this.angle = angle;
			this.color = color;
		}
	}

	public static final List<Draw> DRAWN = new ArrayList<>();
	/** The visible area: centre, width and height. */
	public static final Vector2f viewCenter = new Vector2f();
	public static float viewWidth = 4000f, viewHeight = 4000f;

	public static void battlespace(SpriteAPI sprite, Vector2f loc, Vector2f vel, Vector2f size, Vector2f growth,
			float angle, float spin, Color color, boolean additive, float fadeIn, float full, float fadeOut) {
		// Growth, spin, additive blending and the fade times are dropped; MagicLib uses them to
		// animate the sprite.
		DRAWN.add(new Draw(sprite, loc, vel, size, angle, color));
	}

	/** Whether the point is in the visible area widened on each side by margin times its size. */
	public static boolean screenCheck(float margin, Vector2f point) {
		return Math.abs(point.x - viewCenter.x) <= viewWidth * (0.5f + margin)
				&& Math.abs(point.y - viewCenter.y) <= viewHeight * (0.5f + margin);
	}
}
