package com.app.util;

import com.badlogic.gdx.utils.ca;

/**
 * Walks an XML element and all below it, depth first, telling the visitor of each start and end.
 */
public final class ElementWalker {
	private ElementWalker() {
	}

	public static void walk(ca element, ElementVisitor visitor) {
		walk(element, visitor, 0);
	}

	static void walk(ca element, ElementVisitor visitor, int depth) {
		visitor.onElementStart(element, depth);
		for (int i = 0; i < element.getChildCount(); i++) {
			walk(element.getChild(i), visitor, depth + 1);
		}
		visitor.onElementEnd(element, depth);
	}
}
