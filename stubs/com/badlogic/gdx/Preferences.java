// Stand-in for libGDX's Preferences under its plain name: named values kept for the program's run.
package com.badlogic.gdx;

import java.util.HashMap;

public class Preferences {
    private final HashMap<String, Object> values = new HashMap<String, Object>();

    public String getString(String key, String defValue) {
        Object v = values.get(key);
        return v == null ? defValue : v.toString();
    }

    public int getInteger(String key, int defValue) {
        Object v = values.get(key);
        return v == null ? defValue : (Integer) v;
    }

    public Preferences putString(String key, String value) { values.put(key, value); return this; }

    public Preferences putInteger(String key, int value) { values.put(key, value); return this; }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public Preferences putBoolean(String key, boolean value) { values.put(key, value); return this; }

    public void remove(String key) { values.remove(key); }

    /**
     * Empty in this stub, so nothing is written to storage, unlike libGDX, whose flush persists
     * the values.
     */
    public void flush() {}
}
