/*
 * Adds a numeric attribute value to the left field of a TouchActor's DataHolder layout data, first
 * installing RelativeLinkNode layout data when the actor has none of that kind.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.a.i.widget.TouchActor;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.utils.ca;
import com.app.scene.DataHolder;
import com.app.scene.RelativeLinkNode;

final class AddInsetYHandler implements AttributeHandler {

    AddInsetYHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        TouchActor actor = (TouchActor) TypeCaster.cast(TouchActor.class, node);
        if (actor != null) {
            DataHolder holder = (DataHolder) TypeCaster.cast(DataHolder.class, actor.getLayoutData());
            // Layout data that is absent or is not a DataHolder gets a fresh RelativeLinkNode put
            // in its place.
            if (holder == null) {
                holder = RelativeLinkNode.create();
                actor.setLayout((com.widget.layout.LayoutData) holder);
            }
            if (holder != null) {
                if (ValueUtils.isNumeric(val)) {
                    // Adds to the value rather than setting it: left 4 with val "2.5" becomes 6.5,
                    // and non-numeric val leaves left as it is.
                    holder.getData().left = holder.getData().left + Float.valueOf(val);
                }
            }
        }
    }
}
