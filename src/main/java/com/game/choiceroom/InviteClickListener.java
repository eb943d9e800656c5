/*
 * Sends a game invite for the player in the pressed row. It reads that row's player object back
 * through the screen's inviteBinder, which InviteScreen.onServerResponse filled for each row's
 * button, and sends game.game_invite with the player's "name" field. It then stops touches on the
 * pressed control and fades it, so it cannot be pressed again.
 */
package com.game.choiceroom;

import com.engine.actions.interval.FadeToAction;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

class InviteClickListener implements TextListener {
    final InviteScreen screen;

    InviteClickListener(InviteScreen screen) {
        this.screen = screen;
    }
    @Override
    public void onEvent(Object object, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            DataObject game_object = (DataObject) screen.inviteBinder.a(TypeCaster.cast(Actor.class, object));
            RoomInfoRequest rqi = new RoomInfoRequest();
            rqi.name = "game.game_invite";
            rqi.info.putString("name",game_object.getString("name"));
            rqi.isReady = true;
            screen.sendRequest(rqi);
            // the pressed button is disabled and faded once the invite is sent
            LayoutGroup g = TypeCaster.cast(LayoutGroup.class,object);
            // Skipped when the cast gives null, in which case only the request is sent.
            if(g!=null) {
                g.clearActions();
                g.setTouchable(false);
                g.addAction(FadeToAction.fadeTo(0.25f, 100));
            }

        }
    }
}
