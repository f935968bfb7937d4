package standin;

import com.fs.starfarer.api.graphics.SpriteAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/** Stand-in sprite: keeps its size and angle, and records where it was drawn instead of drawing. */
public class Sprite implements SpriteAPI {
	/** Every draw, as "name@x,y", in order. */
	public static final List<String> DRAWN = new ArrayList<>();

	public final String name;
	private float width = 32f, height = 32f, centerX = 16f, centerY = 16f, angle;

	public Sprite(String name) {
		this.name = name;
	}

	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public void setHeight(float height) { this.height = height; }
	public void setSize(float width, float height) { this.width = width; this.height = height; }
	public float getCenterX() { return centerX; }
	public float getCenterY() { return centerY; }
	public void setCenterY(float cy) { centerY = cy; }
	public float getAngle() { return angle; }
	public void setAngle(float angle) { this.angle = angle; }
	/**
	 * Colour and blend settings are ignored; nothing is drawn.
	 */
	public void setColor(Color color) { }
	public void setBlendFunc(int src, int dest) { }
	public void render(float x, float y) { DRAWN.add(name + "@" + x + "," + y); }
}
