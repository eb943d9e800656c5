/*
 * Converts val with ValueUtils.parseColor and applies it through setColorPreservingAlpha, skipping
 * null nodes.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;

final class UnitHandler implements AttributeHandler {

    UnitHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        if (node != null) {
            node.setColorPreservingAlpha(ValueUtils.parseColor(val));
        }
    }
}
