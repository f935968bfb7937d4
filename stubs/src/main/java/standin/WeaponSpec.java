package standin;

import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponType;
import com.fs.starfarer.api.loading.WeaponSpecAPI;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lwjgl.util.vector.Vector2f;

/**
 * Stand-in weapon spec: a row of data/weapons/weapon_data.csv joined with its .wpn file. The on-hit script
 * is one instance per spec; the every-frame and on-fire scripts are named here and made per weapon.
 */
public class WeaponSpec implements WeaponSpecAPI {
	public final String id, sprite, barrelSprite, everyFrameEffect, onFireEffect, projectileSpecId;
	public final WeaponType type;
	public final float damage, chargeup, cooldown, speed;
	public final int ammo;
	public final Set<String> tags = new HashSet<>();
	public final Vector2f fireOffset;
	public final OnHitEffectPlugin onHit;

	public WeaponSpec(JSONObject row, JSONObject wpn) {
		id = row.getString("id");
		type = WeaponType.valueOf(row.getString("type"));
		damage = num(row, "damage/shot");
		ammo = (int) num(row, "ammo");
		chargeup = num(row, "chargeup");
		cooldown = num(row, "chargedown");
		speed = num(row, "proj speed");
		for (String tag : row.getString("tags").split(",")) if (!tag.isBlank()) tags.add(tag.trim());
		sprite = wpn.getString("turretSprite");
		barrelSprite = wpn.optString("turretGunSprite", null);
		JSONArray offset = wpn.optJSONArray("turretOffsets");
		fireOffset = offset == null ? new Vector2f() : new Vector2f(offset.getFloat(0), offset.getFloat(1));
		everyFrameEffect = wpn.optString("everyFrameEffect", null);
		onFireEffect = wpn.optString("onFireEffect", null);
		onHit = wpn.has("onHitEffect") ? (OnHitEffectPlugin) Settings.newInstance(wpn.getString("onHitEffect")) : null;
		projectileSpecId = wpn.optString("projectileSpecId", id);
	}

	private static float num(JSONObject row, String column) {
		String value = row.optString(column);
		return value.isBlank() ? 0f : Float.parseFloat(value);
	}

	public Set<String> getTags() { return tags; }
	public boolean hasTag(String tag) { return tags.contains(tag); }
}
