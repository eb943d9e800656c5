package com.engine.util;

/** Checked cast used all over the screens: the object as the type, or null when it isn't one. */
public final class TypeCaster {

	private TypeCaster() {
	}

	@SuppressWarnings("unchecked")
	public static <T> T cast(Class<T> type, Object obj) {
		return type.isInstance(obj) ? (T) obj : null;
	}
}
