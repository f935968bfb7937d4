/*
 * Holds only some of the game's dialog methods.
 */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.List;

/** Stand-in for the game's interaction dialog. */
public interface InteractionDialogAPI {
	TextPanelAPI getTextPanel();
	OptionPanelAPI getOptionPanel();
	VisualPanelAPI getVisualPanel();
	InteractionDialogPlugin getPlugin();
	void setPlugin(InteractionDialogPlugin plugin);
	SectorEntityToken getInteractionTarget();
	void addOptionSelectedText(Object optionData);
	void showFleetMemberPickerDialog(String title, boolean canPickMultiple, List<FleetMemberAPI> pool, FleetMemberPickerListener listener);
}
