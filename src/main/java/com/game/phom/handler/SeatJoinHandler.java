/*
 * Handles the reply to taking a seat. When can_seat is 1 it adds the cached user's avatar to the
 * message, applies it as room info and rearranges the seats. It then hides the viewing label for a
 * seated user and marks only the host seat active. Any other can_seat value shows the des text in
 * a toast for 2 seconds.
 */
package com.game.phom.handler;

import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.screens.data.UserCache;
import com.b.model.DataObject;
import com.game.actions.LoaderContext;
import com.game.choiceroom.ToastPopup;
import com.engine.util.TypeCaster;

class SeatJoinHandler implements ResultCallback {
    final TalaCardTable screen;
    SeatJoinHandler(TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onSeatJoin(DataObject object) {
        DataObject d2;
        DataObject d = new DataObject(object);
        if(d.getInt("can_seat") == 1) {
            d2 = d;
            // d2 is the same object as d, so the avatar is already in d when applyRoomInfo reads
            // it.
            d2.putString("avatar", UserCache.userData.avatar);
            screen.applyRoomInfo(d);
            screen.rearrangeSeats();
            // mySeat is checked after applyRoomInfo, so it uses the seat that the reply just
            // applied.
            if(screen.tableState.mySeat >= 0) {
                ((Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, screen.context)).getProperty(0, LoaderContext.class)).getRoot().findActor("viewing")).setVisible(false);
            }
            int hostId = d.getInt("host_id");
            // Uses the same two passes as HostChangeHandler: every seat off, then only the
            // occupied seat at index hostId on.
            for(int i = 0; i < screen.tableState.seats.size; i++) {
                ((ContextHolder)screen.tableState.seats.get(i)).context.setActive(false);
            }
            for(int i = 0; i < screen.tableState.seats.size; i++) {
                ContextHolder player = screen.getSeatPlayer(i);
                if(player != null) {
                    player.context.setActive(i == hostId);
                }
            }
            return;
        }
        ToastPopup.getInstance().showText(d.getString("des"), 2.0f);
    }

    @Override
    public void onResult(Object object) {
        onSeatJoin((DataObject) object);
    }
}
