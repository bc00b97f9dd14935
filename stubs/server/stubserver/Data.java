// Part of the stand-in for the app's backend server: reads its catalogue files (what a real backend keeps in its
// database) from stubs/server/data, relative to the working dir, or from the dir in system property "stubserver.data".
// Files are read on each call, so an answer always reflects the data as it is.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Data {

	/** Gson for replies: keeps "=", "<", "'" unescaped, nulls kept. */
	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

	private Data() {
	}

	public static Path dir() {
		return Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));
	}

	public static String text(String file) {
		try {
			return new String(Files.readAllBytes(dir().resolve(file)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A JSON data file, read leniently. */
	public static JsonElement json(String file) {
		return lenient(text(file));
	}

	/**
	 * A CSV data file as rows keyed by the header line's names. Plain format: fields split on ",", trimmed, no
	 * quoting (so no commas inside values); blank lines and lines starting with "#" are skipped.
	 */
	public static List<Map<String, String>> csv(String file) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		String[] header = null;
		for (String line : text(file).split("\r?\n")) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split(",", -1);
			if (header == null) {
				header = f;
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < header.length; i++) {
				row.put(header[i].trim(), i < f.length ? f[i].trim() : "");
			}
			rows.add(row);
		}
		return rows;
	}

	/** Parses JSON text leniently (unquoted names/values, ' quotes), keeping key order. */
	public static JsonElement lenient(String text) {
		return JsonParser.parseReader(new JsonReader(new StringReader(text)));
	}

	/**
	 * Parses the app's hand-built JSON leniently; object names lose stray '"' (a name sent as business" after a
	 * missing opening quote reads as business). Returns an empty object when the text is not a JSON object.
	 */
	static JsonObject lenientObject(String text) {
		try {
			JsonElement e = lenient(text);
			return e.isJsonObject() ? clean(e.getAsJsonObject()) : new JsonObject();
		} catch (RuntimeException e) {
			System.out.println("[stubserver] unreadable json: " + e.getMessage());
			return new JsonObject();
		}
	}

	private static JsonObject clean(JsonObject o) {
		JsonObject out = new JsonObject();
		for (Map.Entry<String, JsonElement> en : o.entrySet()) {
			JsonElement v = en.getValue();
			out.add(en.getKey().replace("\"", "").trim(), v.isJsonObject() ? clean(v.getAsJsonObject()) : v);
		}
		return out;
	}
}
