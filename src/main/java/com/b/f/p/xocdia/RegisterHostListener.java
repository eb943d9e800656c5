/*
 * On a released touch, sends a game.player_register_host request through the table and hides the
 * dklamcai button.
 */
package com.b.f.p.xocdia;

import com.a.i.widget.TouchPhase;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.b.model.RoomInfoRequest;
import com.game.actions.LoaderContext;
import com.engine.util.TypeCaster;

class RegisterHostListener implements TextListener {

    final XocDiaTable table;

    RegisterHostListener(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase state) {
        if (state != TouchPhase.END) {
            return;
        }

        RoomInfoRequest request = new RoomInfoRequest();
        request.name = "game.player_register_host";
        request.isReady = true;
        table.sendRequest(request);

        LoaderContext context = (LoaderContext) TypeCaster.cast(
                DataContainer.class, table.group).getProperty(0, LoaderContext.class);
        // The button is hidden as soon as the request is sent, not after a reply, and this
        // listener never shows it again, even if registration is refused.
        Actor button = (Actor) context.getRoot().findActor("dklamcai");
        button.setVisible(false);
    }
}
