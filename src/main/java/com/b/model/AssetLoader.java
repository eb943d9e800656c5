package com.b.model;

import com.app.parser.ExpressionParser;
import com.app.parser.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

/** The string tables (strings/*.plist) of the screens, each read once. */
public class AssetLoader {
	private static final ObjectMap<String, JsonValue> plists = new ObjectMap<String, JsonValue>();

	public static JsonValue loadPlistFile(String path) {
		JsonValue table = plists.get(path);
		if (table == null) {
			table = ExpressionParser.parse(path);
			plists.put(path, table);
		}
		return table;
	}
	/** loadPlistFile under the name the Mau Binh table calls it by */
	public static JsonValue load(String path) { return loadPlistFile(path); }
}
