package com.fs.starfarer.api.loading;

import java.awt.Color;

/** Stand-in for the game's muzzle flash settings of a weapon. */
public class MuzzleFlashSpec {
	public Color particleColor = Color.white;
	public int particleCount;
	public float particleDuration;

	public void setParticleColor(Color color) { particleColor = color; }
	public void setParticleCount(int count) { particleCount = count; }
	public void setParticleDuration(float duration) { particleDuration = duration; }
}
