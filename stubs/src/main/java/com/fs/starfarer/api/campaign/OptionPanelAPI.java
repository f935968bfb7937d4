package com.fs.starfarer.api.campaign;

/** Stand-in for the game's dialog option panel. */
public interface OptionPanelAPI {
	void clearOptions();
	void addOption(String text, Object data);
	void setShortcut(Object data, int code, boolean ctrl, boolean alt, boolean shift, boolean putLast);
}
