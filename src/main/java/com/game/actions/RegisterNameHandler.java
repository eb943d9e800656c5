/*
 * Registers the data argument under val in the loader context's name registry. The first
 * registration of a name wins and later ones are ignored.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;

final class RegisterNameHandler implements AttributeHandler {

    RegisterNameHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        if (!parser.loaderContext.getNameRegistry().containsKey(val)) {
            parser.loaderContext.getNameRegistry().put(val, data);
        }
    }
}
