/*
 * Sets clipping on a LayoutGroup node: exactly "true" enables it, any other string disables it,
 * and nodes that are not a LayoutGroup are left alone.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.utils.ca;

final class CheckedHandler implements AttributeHandler {

    CheckedHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {

        LayoutGroup rg = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, node);
        if (rg != null) {
            rg.setClipped(val.equals("true"));
        }
    }
}
