/*
 * Opens the betting phase. It sets the countdown from the reply's time and switches the table to
 * the bet phase. It then shows or hides the player's betting buttons and toasts the DAT_CUA string
 * for 2 seconds.
 */
package com.b.f.p.xocdia;

import com.a.i.widget.TouchPhase;
import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.game.actions.LoaderContext;
import com.engine.util.TypeCaster;

class BetStartHandler implements ResultCallback {

    final XocDiaTable table;

    BetStartHandler(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onResult(Object result) {
        handleBetStart((DataObject) result);
    }

    public void handleBetStart(DataObject data) {
        table.resultPanel.setCountdown(data.getInt("time"));
        table.state = GamePhase.__XD_BET__;

        LoaderContext context = (LoaderContext) TypeCaster.cast(
                DataContainer.class, table.group).getProperty(0, LoaderContext.class);

        // Only a seated player (seat 0 to seatCount-1) who is not the host gets the betting
        // buttons; spectators and the host have them hidden.
        if (table.tableState.mySeat >= 0 && table.tableState.mySeat < table.seatCount &&
                table.tableState.mySeat != table.tableState.hostId) {
            Actor buttons = (Actor) context.getRoot().findActor("user_play_buttons");
            buttons.setVisible(true);

            // The listener is invoked directly with a null sender and TouchPhase.END, as a
            // released tap would deliver it, on choice index 0.
            ChoiceSelectListener selectListener = new ChoiceSelectListener(table, 0, true, false);
            selectListener.onEvent(null, TouchPhase.END);
        } else {
            Actor buttons = (Actor) context.getRoot().findActor("user_play_buttons");
            buttons.setVisible(false);
        }

        table.toast.showText(
                AssetLoader.loadPlistFile("strings/xocdia.plist").getString("DAT_CUA"), 2.0f);
    }
}
