/*
 * Parses val as an integer z-index: "3" gives 3, while "3.5" throws NumberFormatException.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;

final class IntHandler implements AttributeHandler {

    IntHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        if (node != null) {
            node.setZIndex(Integer.valueOf(val));
        }
    }
}
