package org.dark.shaders.distortion;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for GraphicsLib's RippleDistortion: keeps its values (times in seconds, arc in degrees). */
public class RippleDistortion extends Distortion {
	public float arcStart, arcEnd, arcAttenuationWidth, fadeInIntensity, autoFadeIntensityTime, fadeInSize,
			autoFadeSizeTime, frameRate;

	public RippleDistortion(Vector2f loc, Vector2f vel) { super(loc, vel); }

	public void setArc(float start, float end) { arcStart = start; arcEnd = end; }
	public void setArcAttenuationWidth(float width) { arcAttenuationWidth = width; }
	/**
	 * Only records the time; GraphicsLib starts a fade here, and nothing in this stub ever
	 * animates.
	 */
	public void fadeInIntensity(float time) { fadeInIntensity = time; }
	public void setAutoFadeIntensityTime(float time) { autoFadeIntensityTime = time; }
	public void fadeInSize(float time) { fadeInSize = time; }
	public void setAutoFadeSizeTime(float time) { autoFadeSizeTime = time; }
	public void setFrameRate(float rate) { frameRate = rate; }
}
