package com.fs.starfarer.api.combat;

import java.awt.Color;

/** Stand-in for the game's ship shield. */
public interface ShieldAPI {
	boolean isOn();
	void setInnerColor(Color color);
	void setRingColor(Color color);
}
