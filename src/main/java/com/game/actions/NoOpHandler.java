/*
 * Implements the handler contract with an empty body, leaving parser, node and data untouched.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;

final class NoOpHandler implements AttributeHandler {
    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        // intentionally empty
    }
}
