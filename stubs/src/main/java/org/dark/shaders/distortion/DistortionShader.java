package org.dark.shaders.distortion;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for GraphicsLib's DistortionShader: records the distortions it is given. */
public class DistortionShader {
	public static final List<Distortion> ADDED = new ArrayList<>();

	public static void addDistortion(Distortion d) {
		ADDED.add(d);
	}
}
