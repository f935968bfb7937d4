package standin;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Stand-in tooltip: records each paragraph, heading, image and table row as a line of text (highlights
 * put in place of %s; table lines are the cells joined by " | ").
 */
public class Tooltip implements TooltipMakerAPI {
	public final List<String> lines = new ArrayList<>();

	/** The hull mod's description section for the ship, as the refit screen builds it (width 400). */
	public static Tooltip describe(String hullModId, ShipAPI ship) {
		Tooltip tooltip = new Tooltip();
		HullModSpec.effect(hullModId).addPostDescriptionSection(tooltip, ship == null ? null : ((HullSpec) ship.getHullSpec()).size, ship, 400f, false);
		return tooltip;
	}

	/**
	 * Colour and padding are ignored.
	 */
	public void addPara(String text, Color color, float pad) { lines.add(text); }

	public void addPara(String format, float pad, Color highlight, String... highlights) {
		for (String h : highlights) format = format.replaceFirst("%s", Matcher.quoteReplacement(h));
		lines.add(format);
	}

	public void addSectionHeading(String text, Alignment align, float pad) { lines.add(text); }

	/** Reads the image from the mod folder, so a missing one fails. */
	public void addImage(String spriteName, float pad) {
		try {
			((Settings) Global.getSettings()).read(spriteName);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		lines.add("image " + spriteName);
	}

	public void addSpacer(float height) { }
	public void beginTable(Color base, Color dark, Color bright, float itemHeight, boolean withBorder, boolean withHeader, Object... columns) { addRow(columns); }

	public void addRow(Object... data) {
		List<String> cells = new ArrayList<>();
		for (Object o : data) if (o instanceof String s) cells.add(s);
		lines.add(String.join(" | ", cells));
	}

	/**
	 * Rows are recorded as added, so this adds nothing, and emptyText never shows.
	 */
	public void addTable(String emptyText, float andMore, float pad) { }
}
