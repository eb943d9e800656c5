package com.app.util;

import com.badlogic.gdx.utils.ca;

/**
 * Told of each element of an XML tree as {@link ElementWalker} enters and leaves it.
 */
public interface ElementVisitor {
	void onElementStart(ca element, int depth);

	void onElementEnd(ca element, int depth);
}
