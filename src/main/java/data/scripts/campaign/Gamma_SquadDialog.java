package data.scripts.campaign;

import com.fs.starfarer.api.campaign.FleetMemberPickerListener;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.List;

/**
 * Dialog helpers of the squad system.
 */
public class Gamma_SquadDialog {
	/**
	 * Opens the dialog's fleet-member picker over the pool. The listener is told what was picked,
	 * or that the picker was cancelled.
	 */
	public static void addShipPicker(List<FleetMemberAPI> pool, InteractionDialogAPI dialog, String title, boolean canPickMultiple, FleetMemberPickerListener listener) {
		// Nothing is filtered here: every member of the pool is offered. With canPickMultiple
		// false, at most one member can be picked.
		dialog.showFleetMemberPickerDialog(title, canPickMultiple, pool, listener);
	}
}
