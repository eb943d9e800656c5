/*
 * Parses val as a float and applies it as the node's horizontal scale through setScaleX.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;

final class RotationHandler implements AttributeHandler {

    RotationHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        if (node != null) {
            node.setScaleX(Float.valueOf(val));
        }
    }
}
