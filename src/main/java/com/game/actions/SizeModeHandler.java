/*
 * Maps a size keyword to a height constraint queued on the parser, or a number to a direct height
 * that keeps the current width.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;
import com.game.constraint.FillParentConstraint;
import com.game.constraint.MatchHeightConstraint;
import com.game.constraint.WrapHeightConstraint;

final class SizeModeHandler implements AttributeHandler {

    SizeModeHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {

        if (val.equals("match_parent")) {
            parser.addConstraint(new MatchHeightConstraint(node));
        } else if (val.equals("wrap_content")) {
            parser.addConstraint(new WrapHeightConstraint(node));
        } else if (val.equals("fill_parent")) {
            // the constraint is only added when the same actor comes by again and the applied flag is set
            if (ElementParser.lastFillParentHash == node.hashCode()) {
                ElementParser.fillParentSeen = true;
                if (ElementParser.fillParentApplied) {
                    parser.addConstraint(new FillParentConstraint(node));
                }
            } else {
                // A different actor restarts the tracking and clears fillParentApplied, so no
                // constraint is added on its first visit.
                ElementParser.lastFillParentHash = node.hashCode();
                ElementParser.fillParentSeen = true;
                ElementParser.fillParentApplied = false;
            }
        } else if (ValueUtils.isNumeric(val)) {
            if (node != null) {
                node.setSize(node.getSize().x, Float.valueOf(val));
            }
        }
    }
}
