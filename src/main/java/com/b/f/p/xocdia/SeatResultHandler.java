/*
 * Handles the reply to a seat request. On success it adds the player with the cached avatar and
 * refreshes bet order, host and dealer buttons, and during betting it opens the bet controls. On
 * refusal it toasts the server's des text.
 */
package com.b.f.p.xocdia;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.choiceroom.ToastPopup;
import com.game.screens.data.UserCache;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;

class SeatResultHandler implements ResultCallback {

    final XocDiaTable table;

    SeatResultHandler(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onResult(Object result) {
        handleSeatResult((DataObject) result);
    }

    public void handleSeatResult(DataObject data) {
        if (data.getInt("can_seat") == 1) {
            // The reply's avatar is overwritten with the local user's cached one before addPlayer
            // reads the data.
            data.putString("avatar", UserCache.userData.avatar);
            table.addPlayer(data);
            table.refreshBetOrder();

            LoaderContext context = (LoaderContext) TypeCaster.cast(
                    DataContainer.class, table.group).getProperty(0, LoaderContext.class);

            // mySeat is checked after addPlayer, so the viewing label is hidden once the local
            // seat lies within range.
            if (table.tableState.mySeat >= 0 && table.tableState.mySeat < table.seatCount) {
                Actor viewingLabel = (Actor) context.getRoot().findActor("viewing");
                viewingLabel.setVisible(false);
            }

            table.tableState.hostId = data.getInt("host_id");
            table.updateDealerButtons();

            // Unlike bet start, this branch does not exclude the host seat; it shows the buttons
            // and triggers choice 0 with TouchPhase.END, as a released tap would.
            if (table.state == GamePhase.__XD_BET__ && table.tableState.mySeat >= 0 && table.tableState.mySeat < table.seatCount) {
                Actor buttons = (Actor) context.getRoot().findActor("user_play_buttons");
                buttons.setVisible(true);

                ChoiceSelectListener selectListener = new ChoiceSelectListener(table, 0, true, false);
                selectListener.onEvent(null, TouchPhase.END);
            }
        } else {
            ToastPopup.getInstance().showText(data.getString("des"), 2.0f);
        }
    }
}
