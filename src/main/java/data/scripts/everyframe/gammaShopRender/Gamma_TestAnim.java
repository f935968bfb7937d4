package data.scripts.everyframe.gammaShopRender;

/**
 * A test animation, at the lower left of the screen unless placed.
 */
public class Gamma_TestAnim extends BaseGammaAnimationController {
	/**
	 * Placed at 0,0, the lower left corner of the screen.
	 */
	public Gamma_TestAnim(GammaAnim anim) {
		this(0f, 0f, anim);
	}

	public Gamma_TestAnim(float x, float y, GammaAnim anim) {
		super(x, y, anim);
	}
}
