/*
 * Holds an ordered list of TypedValue entries, each pairing a ValueType tag with its value, so
 * list items keep their wire type. The typed adders append with a fixed tag and narrow the value
 * where the tag needs it. The typed getters read the raw value back by position and cast or
 * convert it.
 */
package com.b.model;

import com.badlogic.gdx.utils.a_2;

/** A list of typed values in a server message, the list counterpart of DataObject. */
public class DataArray {
	final a_2<TypedValue> items = new a_2<TypedValue>();

	public int size() { return items.b; }
	public TypedValue getItem(int index) { return items.a(index); }

	Object value(int index) { return items.a(index).value; }
	/**
	 * Unlike DataObject there is no default: a non-numeric item throws ClassCastException, and a
	 * null item throws NullPointerException when a getter unboxes it.
	 */
	Number number(int index) { return (Number) value(index); }

	/**
	 * The getters convert whatever number was stored, e.g. a long 5000000000 read by getInt comes
	 * back as 705032704.
	 */
	public int getInt(int index) { return number(index).intValue(); }
	public short getShort(int index) { return number(index).shortValue(); }
	public long getLong(int index) { return number(index).longValue(); }
	public float getFloat(int index) { return number(index).floatValue(); }
	public double getDouble(int index) { return number(index).doubleValue(); }
	/**
	 * A null item throws here instead of giving false as DataObject.getBool does.
	 */
	public boolean getBool(int index) { return (Boolean) value(index); }
	/**
	 * Any stored value is turned into text, so the number 7 comes back as "7"; a null item throws.
	 */
	public String getString(int index) { return value(index).toString(); }
	public DataObject getObject(int index) { return (DataObject) value(index); }
	public DataArray getArray(int index) { return (DataArray) value(index); }
	/** The list at the index, of whatever item type. */
	public a_2 getFloatArray(int index) { return (a_2) value(index); }
	public a_2 getDoubleArray(int index) { return (a_2) value(index); }
	public a_2 getShortArray(int index) { return (a_2) value(index); }

	/**
	 * Every adder goes through here, so the tag, not the value's class, decides the type kept.
	 */
	void add(ValueType type, Object value) { items.a(new TypedValue(type, value)); }

	public void addInt(int value) { add(ValueType._int, value); }
	/**
	 * Values outside the short range wrap, e.g. 40000 is stored as -25536.
	 */
	public void addShort(int value) { add(ValueType._short, (short) value); }
	public void addLong(long value) { add(ValueType._long, value); }
	/**
	 * The double is narrowed to float, so 0.1 is kept as the nearest float, not exactly 0.1.
	 */
	public void addFloat(double value) { add(ValueType._float, (float) value); }
	public void addDouble(double value) { add(ValueType._double, value); }
	public void addBool(boolean value) { add(ValueType._bool, value); }
	public void addString(String value) { add(ValueType._string, value); }
	public void addObject(DataObject value) { add(ValueType._object, value); }
	public void addArray(DataArray value) { add(ValueType._array, value); }
	/**
	 * The list is stored as given under the tag; its elements are not checked against it.
	 */
	public void addIntArray(a_2 value) { add(ValueType._int_array, value); }
	public void addShortArray(a_2 value) { add(ValueType._short_array, value); }
	public void addLongArray(a_2 value) { add(ValueType._long_array, value); }
	public void addFloatArray(a_2 value) { add(ValueType._float_array, value); }
	public void addDoubleArray(a_2 value) { add(ValueType._double_array, value); }
	public void addBoolArray(a_2 value) { add(ValueType._bool_array, value); }
	public void addStringArray(a_2 value) { add(ValueType._string_array, value); }
}
