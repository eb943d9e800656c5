/*
 * When a touch ends, reads the text of the password dialog's "box" node and passes it to the
 * dialog's listener; nothing is passed when no listener is set.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;

class BoxReadyListener implements TextListener {
    final PasswordDialog screen;

    BoxReadyListener(PasswordDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(Object object, TouchPhase phase) {
        if(phase==TouchPhase.END) {
            DataContainer dc = TypeCaster.cast(DataContainer.class,screen.group);
            // Property 0 of the dialog's group holds the LoaderContext built from its layout, and
            // that context's node map is where "box" is found.
            LoaderContext lc = dc.getProperty(0,LoaderContext.class);
            DataActor ta = TypeCaster.cast(DataActor.class,lc.getNodes().get("box"));
            if (screen.listener != null)
                screen.listener.accept(ta.getText());
        }
    }
}
