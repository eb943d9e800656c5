package com.app.parser;

import com.badlogic.gdx.utils.ObjectMap;

/** A node of a parsed property list: a dictionary of named values, each a string or another node. */
public class JsonValue {
    protected final ObjectMap<String, Object> children = new ObjectMap<String, Object>();

    public JsonValue getChild(String key) {
        Object value = children.get(key);
        return value instanceof JsonValue ? (JsonValue) value : null;
    }

    public String getString(String key) {
        Object value = children.get(key);
        return value == null || value instanceof JsonValue ? null : value.toString();
    }

    public ObjectMap<String, Object> getChildMap() {
        return children;
    }

    public void put(String key, Object value) {
        children.put(key, value);
    }

    /** put, as the platform side writes it: the flag of its JSON writer is not used by a node */
    public void put(String key, Object value, boolean flag) {
        put(key, value);
    }
}
