package standin;

import com.fs.starfarer.api.SoundPlayerAPI;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in sound player: records the id of each sound played, in order. */
public class SoundPlayer implements SoundPlayerAPI {
	public final List<String> played = new ArrayList<>();

	/**
	 * Pitch, volume, position ignored.
	 */
	public void playSound(String id, float pitch, float volume, Vector2f loc, Vector2f vel) { played.add(id); }
}
