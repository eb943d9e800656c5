/*
 * Shows the server's online player count: each result is taken as a DataObject, and its "ccu"
 * integer is written into the "ccu" label of the screen's layout.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class CcuListener implements ResultCallback {
    final ChoiceRoomScreen screen;

    CcuListener(ChoiceRoomScreen choiceRoomScreen) {
        this.screen = choiceRoomScreen;
    }

    /**
     * The label is reached through the root's first LoaderContext property; for example, ccu 42
     * displays "online : 42".
     */
    public void updateCcu(DataObject dataObject) {
        ((TextLayout) TypeCaster.cast(TextLayout.class,
                ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.screen.root)).getProperty(0, LoaderContext.class))
                        .getActors().get("ccu"))).setText(0, "online : " + dataObject.getInt("ccu"));
    }

    @Override
    public void onResult(Object obj) {
        updateCcu((DataObject) obj);
    }
}
