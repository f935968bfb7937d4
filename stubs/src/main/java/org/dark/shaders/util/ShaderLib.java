package org.dark.shaders.util;

import com.fs.starfarer.api.Global;

/** Stand-in for GraphicsLib's ShaderLib: shaders and buffers are allowed when the mod "shaderLib" is enabled. */
public class ShaderLib {
	public static void init() { }

	public static boolean areShadersAllowed() {
		return Global.getSettings().getModManager().isModEnabled("shaderLib");
	}

	public static boolean areBuffersAllowed() {
		return areShadersAllowed();
	}
}
