package com.fs.starfarer.api;

/** Stand-in for the game's every-frame script: the host advances it each frame until it is done. */
public interface EveryFrameScript {
	boolean isDone();
	boolean runWhilePaused();
	void advance(float amount);
}
