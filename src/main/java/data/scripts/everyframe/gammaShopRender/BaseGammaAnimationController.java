package data.scripts.everyframe.gammaShopRender;

import com.fs.starfarer.api.Global;

import java.util.List;

/**
 * An animation that steps through its frames, looping, and draws the current one at its place on
 * the screen. Making one registers it with Gamma_SpriteRender, which plays it.
 */
public abstract class BaseGammaAnimationController {
	protected final float x;
	protected final float y;
	protected final GammaAnim anim;
	protected float elapsed = 0f;

	public BaseGammaAnimationController(float x, float y, GammaAnim anim) {
		this.x = x;
		this.y = y;
		this.anim = anim;
		// Every instance is played from the moment it is made until Gamma_SpriteRender.clearAnim
		// empties the list.
		Gamma_SpriteRender.getInstance().addAnim(this);
	}

	public void advance(float amount) {
		// Grows without bound; render wraps it to a frame with the modulo.
		elapsed += amount;
	}

	public void render() {
		// Maps elapsed seconds to a looping frame. With frameTime 0.1 and 4 frames, 0.65 s gives
		// frame 6 % 4 = 2.
		int frame = (int) (elapsed / anim.frameTime) % anim.frames.size();
		Global.getSettings().getSprite(anim.frames.get(frame)).render(x, y);
	}

	/**
	 * The data of an animation by id, as Gamma_SpriteRender.loadCSV read it.
	 */
	public static class GammaAnim {
		public final String animationId;
		public final List<String> frames;
		public final float frameTime;

		/**
		 * frameTime: the seconds each frame shows; null takes the animation's own.
		 */
		public GammaAnim(String animationId, Float frameTime) {
			// An unknown id fails here instead of later, as a missing frame list at render time.
			if (!Gamma_SpriteRender.ANIM_FRAMES.containsKey(animationId)) {
				throw new IllegalArgumentException("未知的动画 / Unknown animation: " + animationId);
			}
			this.animationId = animationId;
			this.frames = Gamma_SpriteRender.ANIM_FRAMES.get(animationId);
			// Unboxing is sound after the check above, because loadCSV fills both maps for the
			// same ids.
			this.frameTime = frameTime != null ? frameTime : Gamma_SpriteRender.ANIM_FRAME_TIME.get(animationId);
		}
	}
}
