/*
 * Sets the node's origin y to the parsed float and keeps the current origin x unchanged.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;

final class SecondSizeHandler implements AttributeHandler {

    SecondSizeHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        if (node != null) {
            node.setOrigin(node.getOrigin().x, Float.valueOf(val));
        }
    }
}
