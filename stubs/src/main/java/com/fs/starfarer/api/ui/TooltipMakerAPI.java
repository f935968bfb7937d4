package com.fs.starfarer.api.ui;

import java.awt.Color;

/** Stand-in for the game's tooltip builder. */
public interface TooltipMakerAPI {
	void addPara(String text, Color color, float pad);
	void addPara(String format, float pad, Color highlight, String... highlights);
	void addSectionHeading(String text, Alignment align, float pad);
	void addImage(String spriteName, float pad);
	void addSpacer(float height);
	void beginTable(Color base, Color dark, Color bright, float itemHeight, boolean withBorder, boolean withHeader, Object... columns);
	void addRow(Object... data);
	void addTable(String emptyText, float andMore, float pad);
}
