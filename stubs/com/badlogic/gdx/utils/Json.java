// Stand-in for libGDX's Json (reader) under its plain name: a JSON text read into
// ObjectMap (objects), Array (lists), String, Float (numbers) and Boolean, as libGDX reads untyped values.
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Json {
    @SuppressWarnings("unchecked")
    public <T> T fromJson(Class<T> type, String json) {
        return (T) read(new JSONTokener(json).nextValue());
    }

    private static Object read(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            ObjectMap<String, Object> map = new ObjectMap<String, Object>();
            for (String key : object.keySet()) map.put(key, read(object.get(key)));
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray list = (JSONArray) value;
            Array<Object> array = new Array<Object>();
            for (int i = 0; i < list.length(); i++) array.a(read(list.get(i)));
            return array;
        }
        if (value instanceof Number) return Float.valueOf(((Number) value).floatValue());
        return value == JSONObject.NULL ? null : value;
    }
}
