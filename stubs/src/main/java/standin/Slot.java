package standin;

import com.fs.starfarer.api.loading.WeaponSlotAPI;

import org.json.JSONObject;
import org.lwjgl.util.vector.Vector2f;

/** Stand-in weapon slot: one entry of "weaponSlots" in a .ship file. */
public class Slot implements WeaponSlotAPI {
	public final String id;
	public final boolean turret;
	public final Vector2f location;
	public final float angle, arc;

	public Slot(JSONObject json) {
		id = json.getString("id");
		turret = json.getString("mount").equals("TURRET");
		location = new Vector2f(json.getJSONArray("locations").getFloat(0), json.getJSONArray("locations").getFloat(1));
		angle = json.getFloat("angle");
		arc = json.getFloat("arc");
	}

	public String getId() { return id; }
	public Vector2f getLocation() { return location; }
	public boolean isTurret() { return turret; }
}
