/*
 * Adds a numeric attribute value to the bottom margin of a TouchActor's layout data. When the
 * current layout data is absent or is not a DataHolder, a new RelativeLinkNode is installed first.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.a.i.widget.TouchActor;
import com.widget.layout.LayoutData;
import com.widget.layout.Margin;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.utils.ca;
import com.app.scene.DataHolder;
import com.app.scene.RelativeLinkNode;

final class AddOffsetXHandler implements AttributeHandler {

    AddOffsetXHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        TouchActor actor = (TouchActor) TypeCaster.cast(TouchActor.class, node);
        if (actor != null) {
            LayoutData layoutData = actor.getLayoutData();
            if (layoutData == null || !(layoutData instanceof DataHolder)) {
                actor.setLayout(new RelativeLinkNode());
            }
            if (ValueUtils.isNumeric(val)) {
                // The margin is read after any replacement above, so it comes from the layout data
                // now on the actor.
                Margin margin = actor.getLayoutData().getMargin();
                // Adds instead of overwriting: marginBottom 10 with val "-3" ends at 7.
                margin.marginBottom = margin.marginBottom + Float.valueOf(val);
                // Writes the adjusted margin back through setMargin so the layout data receives
                // the new value.
                actor.getLayoutData().setMargin(margin);
            }
        }
    }
}
