package com.fs.starfarer.api.combat;

/** Stand-in for the game's weapon sprite animation. */
public interface AnimationAPI {
	void setFrame(int frame);
}
