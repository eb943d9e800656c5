/*
 * Sets the node's origin x to the parsed float and keeps the current origin y unchanged.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;

final class FirstSizeHandler implements AttributeHandler {

    FirstSizeHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        if (node != null) {
            node.setOrigin(Float.valueOf(val), node.getOrigin().y);
        }
    }
}
