/*
 * Sets horizontal flipping on a TouchActor. Only the exact, case-sensitive string "true" flips it,
 * and nodes that are not a TouchActor are ignored.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.a.i.widget.TouchActor;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.utils.ca;

final class FlagAHandler implements AttributeHandler {

    FlagAHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {

        TouchActor actor = (TouchActor) TypeCaster.cast(TouchActor.class, node);
        if (actor != null) {
            actor.setFlippedX(val.equals("true"));
        }
    }
}
