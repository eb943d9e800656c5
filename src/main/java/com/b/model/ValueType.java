package com.b.model;

import com.badlogic.gdx.utils.a_2;

/** The type of a value held in a DataObject or DataArray. */
public enum ValueType {
	/**
	 * Order matters: each scalar from _bool to _string sits exactly _bool_array places before its
	 * array type, and of() relies on that.
	 */
	_bool, _int, _short, _long, _float, _double, _string, _object, _array,
	_bool_array, _int_array, _short_array, _long_array, _float_array, _double_array, _string_array;

	/** The type of a value by its class; a list takes the type of its first item. */
	static ValueType of(Object value) {
		if (value instanceof Boolean) return _bool;
		if (value instanceof Integer) return _int;
		if (value instanceof Short) return _short;
		if (value instanceof Long) return _long;
		if (value instanceof Float) return _float;
		if (value instanceof Double) return _double;
		if (value instanceof DataObject) return _object;
		if (value instanceof DataArray) return _array;
		if (value instanceof a_2) {
			a_2 list = (a_2) value;
			// An empty list counts as an int list.
			ValueType item = list.b == 0 ? _int : of(list.a(0));
			// Lists of objects or arrays have no typed array and are plain _array; otherwise
			// _string (6) + 9 gives _string_array (15).
			if (item.ordinal() > _string.ordinal()) return _array;
			return values()[item.ordinal() + _bool_array.ordinal()];
		}
		return _string;
	}
}
