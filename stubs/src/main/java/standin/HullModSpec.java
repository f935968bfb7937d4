package standin;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.loading.HullModSpecAPI;

/** Stand-in hull mod spec: a row of data/hullmods/hull_mods.csv with one instance of its script (none for markers). */
public class HullModSpec implements HullModSpecAPI {
	public final String id;
	public final BaseHullMod effect;

	public HullModSpec(String id, String script) {
		this.id = id;
		effect = script.isEmpty() ? null : (BaseHullMod) Settings.newInstance(script);
		if (effect != null) effect.init(this);
	}

	public String getId() { return id; }

	/** The script of a hull mod id, or null for a marker or an id the data does not hold. */
	public static BaseHullMod effect(String id) {
		HullModSpec spec = (HullModSpec) Global.getSettings().getHullModSpec(id);
		return spec == null ? null : spec.effect;
	}
}
