// Stand-in for libGDX's Preferences under the short name of the shrunk build: the same class as
// Preferences; its flags are kept for the run of the program.
package com.badlogic.gdx;

import java.util.HashMap;
import java.util.Map;

public class v extends Preferences {
    protected final Map<String, Object> values = new HashMap<String, Object>();

    /** getBoolean */
    public boolean b(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** putBoolean */
    public v a(String key, boolean value) { values.put(key, value); return this; }

    /** flush */
    public void a() { flush(); }
}
