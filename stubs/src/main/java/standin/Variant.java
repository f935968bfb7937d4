package standin;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.loading.VariantSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in variant: a hull with its hull mods (built-in ones included), perma mods, tags, the weapon id in
 * each slot, and weapon groups (lists of slot ids).
 */
public class Variant implements ShipVariantAPI {
	public final HullSpec hull;
	public final Set<String> hullMods, permaMods, tags;
	public final Map<String, String> weapons;
	public final List<List<String>> groups = new ArrayList<>();
	public VariantSource source;
	public String hullVariantId;

	/** The hull's stock variant (built-in mods and weapons, groups generated) plus the given hull mods. */
	public Variant(String hullId, String... mods) {
		hull = ((Settings) Global.getSettings()).hulls.get(hullId);
		hullMods = new LinkedHashSet<>(hull.builtInMods);
		hullMods.addAll(Arrays.asList(mods));
		permaMods = new LinkedHashSet<>();
		tags = new LinkedHashSet<>();
		weapons = new LinkedHashMap<>(hull.builtInWeapons);
		hullVariantId = hullId + "_Hull";
		autoGenerateWeaponGroups();
	}

	private Variant(Variant v) {
		hull = v.hull;
		hullMods = new LinkedHashSet<>(v.hullMods);
		permaMods = new LinkedHashSet<>(v.permaMods);
		tags = new LinkedHashSet<>(v.tags);
		weapons = new LinkedHashMap<>(v.weapons);
		for (List<String> group : v.groups) groups.add(new ArrayList<>(group));
		source = v.source;
		hullVariantId = v.hullVariantId;
	}

	public ShipHullSpecAPI getHullSpec() { return hull; }
	public Set<String> getHullMods() { return hullMods; }
	public boolean hasHullMod(String id) { return hullMods.contains(id); }
	public void addMod(String id) { hullMods.add(id); }
	public void removeMod(String id) { hullMods.remove(id); }

	public void addPermaMod(String id) {
		permaMods.add(id);
		hullMods.add(id);
	}

	/**
	 * Always false here; the game checks the hull mods for d-mods.
	 */
	public boolean hasDMods() { return false; }
	public void addWeapon(String slotId, String weaponId) { weapons.put(slotId, weaponId); }
	public void clearSlot(String slotId) { weapons.remove(slotId); }

	/** One group per weapon id, holding the slots that mount it. */
	public void autoGenerateWeaponGroups() {
		Map<String, List<String>> byWeapon = new LinkedHashMap<>();
		weapons.forEach((slot, id) -> { if (id != null) byWeapon.computeIfAbsent(id, k -> new ArrayList<>()).add(slot); });
		groups.clear();
		groups.addAll(byWeapon.values());
	}

	public Set<String> getTags() { return tags; }
	public void addTag(String tag) { tags.add(tag); }
	public Variant clone() { return new Variant(this); }
	public void setSource(VariantSource source) { this.source = source; }
	public void setHullVariantId(String id) { hullVariantId = id; }
}
