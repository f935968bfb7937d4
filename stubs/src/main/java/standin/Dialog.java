package standin;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FleetMemberPickerListener;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.OptionPanelAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.VisualPanelAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.EngagementResultAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in interaction dialog, which is also its text, option and visual panels. It starts with the
 * rules' plugin (the rules engine is not rebuilt: that plugin does nothing). The host runs rule
 * commands with rule(), clicks options with option(), and answers an open fleet-member picker with
 * pick() or cancel().
 */
public class Dialog implements InteractionDialogAPI, TextPanelAPI, OptionPanelAPI, VisualPanelAPI {
	public final SectorEntityToken target;
	public final Map<String, MemoryAPI> memoryMap = new HashMap<>();
	public final List<String> text = new ArrayList<>();
	public final Map<Object, String> options = new LinkedHashMap<>();
	public final Map<Object, Integer> shortcuts = new HashMap<>();
	public final InteractionDialogPlugin rules = new Rules();
	public InteractionDialogPlugin plugin = rules;
	public PersonAPI secondPerson, savedSecondPerson;
	/** The open fleet-member picker, or null. */
	public Picker picker;

	public Dialog(SectorEntityToken target) {
		this.target = target;
		memoryMap.put("global", Global.getSector().getMemoryWithoutUpdate());
		memoryMap.put("entity", target.getMemoryWithoutUpdate());
	}

	/** Runs a rule command line such as "Gamma_Instructor_Action showOptions test": the class is found by name in the rulecmd package. */
	public boolean rule(String line) {
		String[] words = line.trim().split("\\s+");
		List<Misc.Token> params = new ArrayList<>();
		for (int i = 1; i < words.length; i++) params.add(new Misc.Token(words[i]));
		BaseCommandPlugin command;
		try {
			command = (BaseCommandPlugin) Class.forName("com.fs.starfarer.api.impl.campaign.rulecmd." + words[0]).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No rule command " + words[0], e);
		}
		return command.execute(words[0], this, params, memoryMap);
	}

	/** Clicks the n-th option shown. */
	public void option(int n) {
		Map.Entry<Object, String> o = new ArrayList<>(options.entrySet()).get(n);
		plugin.optionSelected(o.getValue(), o.getKey());
	}

	/** Picks these ships of the open picker's pool. */
	public void pick(int... indexes) {
		Picker p = picker;
		picker = null;
		List<FleetMemberAPI> picked = new ArrayList<>();
		// Several indexes are accepted even when the picker allows only one, which the game's
		// picker does not let happen.
		for (int i : indexes) picked.add(p.pool.get(i));
		p.listener.pickedFleetMembers(picked);
	}

	/** Cancels the open picker. */
	public void cancel() {
		Picker p = picker;
		picker = null;
		p.listener.cancelledFleetMemberPicking();
	}

	public TextPanelAPI getTextPanel() { return this; }
	public OptionPanelAPI getOptionPanel() { return this; }
	public VisualPanelAPI getVisualPanel() { return this; }
	public InteractionDialogPlugin getPlugin() { return plugin; }
	public void setPlugin(InteractionDialogPlugin plugin) { this.plugin = plugin; }
	public SectorEntityToken getInteractionTarget() { return target; }
	public void addOptionSelectedText(Object optionData) { text.add("> " + options.get(optionData)); }
	public void showFleetMemberPickerDialog(String title, boolean canPickMultiple, List<FleetMemberAPI> pool, FleetMemberPickerListener listener) {
		picker = new Picker(title, canPickMultiple, pool, listener);
	}

	public void addPara(String para) { text.add(para); }
	public void clearOptions() { options.clear(); shortcuts.clear(); }
	public void addOption(String optionText, Object data) { options.put(data, optionText); }
	/**
	 * Only the key code is kept; ctrl, alt, shift and putLast are ignored, unlike the game, which
	 * honours them.
	 */
	public void setShortcut(Object data, int code, boolean ctrl, boolean alt, boolean shift, boolean putLast) { shortcuts.put(data, code); }

	public void showSecondPerson(PersonAPI person) { secondPerson = person; }
	public void hideSecondPerson() { secondPerson = null; }
	public void saveCurrentVisual() { savedSecondPerson = secondPerson; }
	public void restoreSavedVisual() { secondPerson = savedSecondPerson; }

	/** A fleet-member picker waiting for its answer. */
	public static class Picker {
		public final String title;
		public final boolean multiple;
		public final List<FleetMemberAPI> pool;
		public final FleetMemberPickerListener listener;

		Picker(String title, boolean multiple, List<FleetMemberAPI> pool, FleetMemberPickerListener listener) {
			this.title = title;
			this.multiple = multiple;
			this.pool = pool;
			this.listener = listener;
		}
	}

	/** The rules' own plugin: the rules engine is the host's and is not rebuilt, so it does nothing. */
	public static class Rules implements InteractionDialogPlugin {
		public void optionSelected(String optionText, Object optionData) { }
		public void optionMousedOver(String optionText, Object optionData) { }
		public void advance(float amount) { }
		public void backFromEngagement(EngagementResultAPI battleResult) { }
		public Object getContext() { return null; }
	}
}
