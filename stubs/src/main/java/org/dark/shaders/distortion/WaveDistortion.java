package org.dark.shaders.distortion;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for GraphicsLib's WaveDistortion: keeps its values. */
public class WaveDistortion extends Distortion {
	public WaveDistortion(Vector2f loc, Vector2f vel) { super(loc, vel); }

	public void setLocation(Vector2f loc) { this.loc = loc; }
}
