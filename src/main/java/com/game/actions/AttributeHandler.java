package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;

/**
 * Applies one attribute of a layout element to the node built for it.
 */
public interface AttributeHandler {
	void apply(ElementParser parser, String val, Actor node, ca data);
}
