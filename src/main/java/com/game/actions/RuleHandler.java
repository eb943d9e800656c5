/*
 * Stores val as the anchor name on a TouchActor's RelativeLayoutData.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.a.i.widget.TouchActor;
import com.widget.layout.RelativeLayoutData;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.utils.ca;

final class RuleHandler implements AttributeHandler {

    RuleHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        TouchActor actor = (TouchActor) TypeCaster.cast(TouchActor.class, node);
        if (actor != null) {
            RelativeLayoutData relativeData = (RelativeLayoutData) TypeCaster.cast(RelativeLayoutData.class, actor.getLayoutData());
            // Nothing happens when the node is not a TouchActor or its layout data is not
            // RelativeLayoutData; no layout data is created here.
            if (relativeData != null) {
                relativeData.setAnchorName(val);
            }
        }
    }
}
