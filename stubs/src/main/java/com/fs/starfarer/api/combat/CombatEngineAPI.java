package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import java.awt.Color;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the game's combat engine: what is in play, and what effects are spawned. */
public interface CombatEngineAPI {
	boolean isPaused();
	List<ShipAPI> getShips();
	boolean isEntityInPlay(CombatEntityAPI entity);
	void spawnDamagingExplosion(DamagingExplosionSpec spec, ShipAPI source, Vector2f location);
	void spawnExplosion(Vector2f loc, Vector2f vel, Color color, float size, float duration);
	void spawnEmpArc(ShipAPI damageSource, Vector2f point, CombatEntityAPI pointAnchor, CombatEntityAPI empTarget, DamageType damageType,
			float damage, float empDamage, float maxRange, String impactSoundId, float thickness, Color fringe, Color core);
	void spawnEmpArcVisual(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to, CombatEntityAPI toAnchor, float thickness, Color fringe, Color core);
	void addHitParticle(Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color);
	void addSmoothParticle(Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color);
	void addNegativeParticle(Vector2f loc, Vector2f vel, float size, float rampUpFraction, float duration, Color color);
	void addSmokeParticle(Vector2f loc, Vector2f vel, float size, float opacity, float duration, Color color);
	void addNebulaParticle(Vector2f loc, Vector2f vel, float size, float endSizeMult, float rampUpFraction, float fullBrightnessFraction, float duration, Color color);
	void addNebulaSmokeParticle(Vector2f loc, Vector2f vel, float size, float endSizeMult, float rampUpFraction, float fullBrightnessFraction, float duration, Color color);
	void addNegativeNebulaParticle(Vector2f loc, Vector2f vel, float size, float endSizeMult, float rampUpFraction, float fullBrightnessFraction, float duration, Color color);
	void addNegativeSwirlyNebulaParticle(Vector2f loc, Vector2f vel, float size, float endSizeMult, float rampUpFraction, float fullBrightnessFraction, float duration, Color color);
}
