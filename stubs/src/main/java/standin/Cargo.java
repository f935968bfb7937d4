package standin;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;
import com.fs.starfarer.api.util.MutableValue;

import java.util.ArrayList;
import java.util.List;

/** Stand-in cargo: credits, and stacks of commodities or weapons; credits are no commodity, as in the game. */
public class Cargo implements CargoAPI {
	public static final String CREDITS = "credits";
	private final MutableValue credits = new MutableValue();
	public final List<Stack> stacks = new ArrayList<>();

	/** Host: adds (or with a negative amount takes) credits (id "credits"), a weapon when a weapon spec has that id, else a commodity. */
	public void add(String id, float quantity) {
		if (id.equals(CREDITS)) credits.set(credits.get() + quantity);
		else addStack(id, quantity);
	}

	private void addStack(String id, float quantity) {
		Stack s = find(id);
		if (s == null) stacks.add(s = new Stack(id, Global.getSettings().getWeaponSpec(id)));
		s.size += quantity;
		if (s.size <= 0) stacks.remove(s);
	}

	private Stack find(String id) {
		for (Stack s : stacks) if (s.id.equals(id)) return s;
		return null;
	}

	public MutableValue getCredits() { return credits; }
	public float getCommodityQuantity(String id) {
		Stack s = find(id);
		return s == null ? 0 : s.size;
	}
	public void removeCommodity(String id, float quantity) { addStack(id, -quantity); }
	public List<CargoStackAPI> getStacksCopy() { return new ArrayList<CargoStackAPI>(stacks); }
	public void removeStack(CargoStackAPI stack) { stacks.remove(stack); }

	public String toString() { return credits.get() + " credits, " + stacks; }

	/** A stack of one commodity or weapon. */
	public static class Stack implements CargoStackAPI {
		public final String id;
		public final WeaponSpecAPI weapon;
		public float size;

		Stack(String id, WeaponSpecAPI weapon) {
			this.id = id;
			this.weapon = weapon;
		}

		public boolean isWeaponStack() { return weapon != null; }
		public WeaponSpecAPI getWeaponSpecIfWeapon() { return weapon; }
		public String toString() { return id + " x" + size; }
	}
}
