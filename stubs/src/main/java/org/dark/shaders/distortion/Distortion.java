package org.dark.shaders.distortion;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for what GraphicsLib's distortions share: keeps the values it is given (loc and vel as passed). */
public class Distortion {
	public Vector2f loc, vel;
	public float size, intensity, lifetime, fadeOutIntensity;
	public boolean flipped;

	public Distortion(Vector2f loc, Vector2f vel) {
		this.loc = loc;
		this.vel = vel;
	}

	public void setSize(float size) { this.size = size; }
	public void setIntensity(float intensity) { this.intensity = intensity; }
	public void setLifetime(float lifetime) { this.lifetime = lifetime; }
	public void fadeOutIntensity(float time) { fadeOutIntensity = time; }
	public void flip(boolean flipped) { this.flipped = flipped; }
}
