package standin;

import com.fs.starfarer.api.combat.ShieldAPI;

import java.awt.Color;

/** Stand-in shield: on or off, with its colours. */
public class Shield implements ShieldAPI {
	public boolean on;
	public Color innerColor, ringColor;

	public boolean isOn() { return on; }
	public void setInnerColor(Color color) { innerColor = color; }
	public void setRingColor(Color color) { ringColor = color; }
}
