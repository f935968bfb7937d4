package standin;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import org.lwjgl.input.Keyboard;

/**
 * Plays the keyboard device for LWJGL's Keyboard: marks it created and holds a key down or lets it go.
 * Keyboard answers only once created, so the host calls hold(key, false) once before the first query.
 */
public class Keys {
	public static void hold(int key, boolean down) {
		try {
			Field created = Keyboard.class.getDeclaredField("created");
			created.setAccessible(true);
			created.setBoolean(null, true);
			Field buffer = Keyboard.class.getDeclaredField("keyDownBuffer");
			buffer.setAccessible(true);
			((ByteBuffer) buffer.get(null)).put(key, (byte) (down ? 1 : 0));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
