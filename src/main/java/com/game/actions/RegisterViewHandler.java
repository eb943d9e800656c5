/*
 * Registers the node under val in the loader context's view registry. The first registration of a
 * name wins and later ones are ignored.
 */
package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;

final class RegisterViewHandler implements AttributeHandler {

    RegisterViewHandler() {
    }

    @Override
    public void apply(ElementParser parser, String val, Actor node, ca data) {
        if (!parser.loaderContext.getViewRegistry().containsKey(val)) {
            parser.loaderContext.getViewRegistry().put(val, node);
        }
    }
}
