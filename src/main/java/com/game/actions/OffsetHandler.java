/*
 * Parses a colon-separated pair of floats into an AspectRatioConstraint and queues it on the
 * parser.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;
import com.game.constraint.AspectRatioConstraint;

final class OffsetHandler implements AttributeHandler {

    OffsetHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        String[] v = val.split(":");
        // For "16:9" the constraint gets 16.0 and 9.0. A value without ':' throws
        // ArrayIndexOutOfBoundsException at v[1].
        AspectRatioConstraint lc = new AspectRatioConstraint(node, Float.valueOf(v[0]), Float.valueOf(v[1]));
        parser.addConstraint(lc);
    }
}
