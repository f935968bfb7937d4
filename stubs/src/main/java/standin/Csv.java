package standin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads a CSV text as the game does: the first line names the columns, every value is a string. */
public class Csv {
	public static JSONArray parse(String text) {
		List<List<String>> rows = new ArrayList<>();
		List<String> row = new ArrayList<>();
		StringBuilder cell = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') { cell.append('"'); i++; }
				else if (c == '"') quoted = false;
				else cell.append(c);
			} else if (c == '"') {
				quoted = true;
			} else if (c == ',') {
				row.add(cell.toString()); cell.setLength(0);
			} else if (c == '\n') {
				row.add(cell.toString()); cell.setLength(0);
				rows.add(row); row = new ArrayList<>();
			} else if (c != '\r') {
				cell.append(c);
			}
		}
		row.add(cell.toString());
		rows.add(row);
		JSONArray out = new JSONArray();
		List<String> head = rows.get(0);
		for (List<String> r : rows.subList(1, rows.size())) {
			if (String.join("", r).trim().isEmpty()) continue;
			JSONObject json = new JSONObject();
			for (int i = 0; i < head.size(); i++) json.put(head.get(i).trim(), i < r.size() ? r.get(i) : "");
			out.put(json);
		}
		return out;
	}
}
