package com.fs.starfarer.api.graphics;

import java.awt.Color;

/** Stand-in for the game's sprite. */
public interface SpriteAPI {
	float getWidth();
	float getHeight();
	void setHeight(float height);
	void setSize(float width, float height);
	float getCenterX();
	float getCenterY();
	void setCenterY(float cy);
	float getAngle();
	void setAngle(float angle);
	void setColor(Color color);
	void setBlendFunc(int src, int dest);
	void render(float x, float y);
}
