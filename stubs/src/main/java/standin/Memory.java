package standin;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in memory (sector, entity, fleet, person): keyed values. */
public class Memory implements MemoryAPI {
	public final Map<String, Object> data = new LinkedHashMap<>();

	public void set(String key, Object value) { data.put(key, value); }
	public Object get(String key) { return data.get(key); }
	public long getLong(String key) { return ((Number) data.get(key)).longValue(); }
	public boolean contains(String key) { return data.containsKey(key); }
	public void unset(String key) { data.remove(key); }
	public Collection<String> getKeys() { return data.keySet(); }
}
