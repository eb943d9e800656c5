package com.b.model;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ar;
import com.badlogic.gdx.utils.as;

/**
 * The body of a server message: named values, each kept with its type (ValueType) so that it goes
 * back to JSON as it came (GameClient.toJsonObject / fromJsonObject).
 */
public class DataObject {
	public final aq<String, TypedValue> map = new aq<String, TypedValue>();

	public DataObject() {
	}

	/** A copy of the other object's values. */
	public DataObject(DataObject other) {
		if (other != null) {
			for (ar<String, TypedValue> it = other.map.c(); it.b;) {
				as<String, TypedValue> entry = it.a();
				map.a(entry.a, entry.b);
			}
		}
	}

	public boolean hasKey(String key) {
		return map.d(key);
	}

	public boolean has(String key) {
		return hasKey(key);
	}

	Object value(String key) {
		TypedValue v = map.a(key);
		return v == null ? null : v.value;
	}

	Number number(String key) {
		Object v = value(key);
		return v instanceof Number ? (Number) v : 0;
	}

	public int getInt(String key) { return number(key).intValue(); }
	public short getShort(String key) { return number(key).shortValue(); }
	public long getLong(String key) { return number(key).longValue(); }
	public float getFloat(String key) { return number(key).floatValue(); }
	public double getDouble(String key) { return number(key).doubleValue(); }
	public boolean getBool(String key) { return Boolean.TRUE.equals(value(key)); }

	public String getString(String key) {
		Object v = value(key);
		return v == null ? null : v.toString();
	}

	public DataObject getObject(String key) { return (DataObject) value(key); }
	public DataArray getArray(String key) { return (DataArray) value(key); }
	public a_2 getIntArray(String key) { return list(key); }
	public a_2 getBoolArray(String key) { return list(key); }
	public a_2 getStringArray(String key) { return list(key); }

	/** A list of plain values; an empty JSON list carries no element type and arrives as an empty DataArray. */
	a_2 list(String key) {
		Object v = value(key);
		return v instanceof DataArray && ((DataArray) v).size() == 0 ? new a_2() : (a_2) v;
	}

	void set(String key, ValueType type, Object value) {
		map.a(key, new TypedValue(type, value));
	}

	/** Puts a value with the type of its class. */
	public void put(String key, Object value) { set(key, ValueType.of(value), value); }
	/** put, under the name the Lieng table calls it by */
	public void set(String key, Object value) { put(key, value); }
	public void putInt(String key, int value) { set(key, ValueType._int, value); }
	public void putShort(String key, int value) { set(key, ValueType._short, (short) value); }
	public void putLong(String key, long value) { set(key, ValueType._long, value); }
	public void putFloat(String key, double value) { set(key, ValueType._float, (float) value); }
	public void putDouble(String key, double value) { set(key, ValueType._double, value); }
	public void putBool(String key, boolean value) { set(key, ValueType._bool, value); }
	public void putString(String key, String value) { set(key, ValueType._string, value); }
	public void putObject(String key, DataObject value) { set(key, ValueType._object, value); }
	public void putArray(String key, DataArray value) { set(key, ValueType._array, value); }
	public void putIntArray(String key, a_2 value) { set(key, ValueType._int_array, value); }
	public void putShortArray(String key, a_2 value) { set(key, ValueType._short_array, value); }
	public void putLongArray(String key, a_2 value) { set(key, ValueType._long_array, value); }
	public void putFloatArray(String key, a_2 value) { set(key, ValueType._float_array, value); }
	public void putDoubleArray(String key, a_2 value) { set(key, ValueType._double_array, value); }
	public void putBoolArray(String key, a_2 value) { set(key, ValueType._bool_array, value); }
	public void putStringArray(String key, a_2 value) { set(key, ValueType._string_array, value); }

	/** put, under the name the Phom table calls it by */
	public void setProperty(String key, Object value) { put(key, value); }
	/** put under the name the Mau Binh table calls it by */
	public void a(String key, Object value) { put(key, value); }
}
