package org.dark.shaders.light;

import com.fs.starfarer.api.Global;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for GraphicsLib's LightData: reads light CSVs through the settings and keeps their rows by "id". */
public class LightData {
	public static final Map<String, JSONObject> LIGHTS = new LinkedHashMap<>();

	public static void readLightDataCSV(String path) throws IOException, JSONException {
		JSONArray rows = Global.getSettings().loadCSV(path);
		for (int i = 0; i < rows.length(); i++) LIGHTS.put(rows.getJSONObject(i).getString("id"), rows.getJSONObject(i));
	}
}
