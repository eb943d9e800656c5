package com.b.model;

/** A value of a DataObject or DataArray with its type. */
public class TypedValue {
	public final ValueType type;
	public final Object value;

	public TypedValue(ValueType type, Object value) {
		this.type = type;
		this.value = value;
	}
}
