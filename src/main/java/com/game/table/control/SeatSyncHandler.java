package com.game.table.control;

import com.badlogic.gdx.utils.ca;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

/**
 * Applies a full room snapshot. It runs applyRoomInfo and registerSeatTouches, hides the viewing
 * actor when the table state has a local seat, and when can_seat is 1 takes the local seat, state
 * and joined money from the data. It then rebuilds the bet label of each occupied seat 0 to 4 from
 * the labelbet resource, keeping the old label's visibility and text. SeatBetHandler does the same
 * rebuild for a single seat.
 */
class SeatSyncHandler implements ResultCallback {

    final PokerTable table;

    SeatSyncHandler(PokerTable table) {
        this.table = table;
    }

    public void handleTableState(DataObject data) {
        table.applyRoomInfo(data);
        table.registerSeatTouches();
        // This is the inverse of SeatLeaveHandler, which shows the same actor when mySeat is
        // negative.
        if (table.tableState.mySeat >= 0) {
            Actor viewing = (Actor) ((LoaderContext) ((DataContainer) table.getGroup()).getProperty(0, LoaderContext.class)).getRoot().get("viewing");
            viewing.setVisible(false);
        }
        // When can_seat is 1, the player is marked as playing, canvas controls and the exchange
        // button are shown, and the button is placed in this seat's column 10.
        if (data.getInt("can_seat") == 1) {
            table.playing = true;
            table.showCanvasControls(true);
            table.exchangeButton.setVisible(true);
            table.mySeat = data.getInt("seat");
            table.placeItem(table.exchangeButton, table.mySeat, 10, true);
            table.dealCount = data.getInt("state");
            // With state 1, the raise buttons are displayed and then the action buttons are
            // hidden, in that order.
            if (table.dealCount == 1) {
                table.displayRaiseButtons(true);
                table.hideActionButtons();
            }
            long money_join = data.getLong("money_join");
            // There is no null check here: the seat from the data must already have a player, or
            // this throws NullPointerException.
            table.getSeatPlayer(table.mySeat).panel.setMoney(money_join);
        }
        LoaderContext loader = (LoaderContext) ((DataContainer) table.group).getProperty(0,
                LoaderContext.class);
        Actor game_center = (Actor) loader.getRoot().get("game_center");
        // recreate each occupied seat's bet label, keeping its visibility and text
        for (int i = 0; i < 5; i++) {
            if (table.getSeatPlayer(i) != null) {
                // State is captured before the old label is removed so the new label shows the
                // same text and visibility.
                boolean bet_visible = table.tableLayout.seatLabels[i].getActor().isVisible();
                String bet_text = table.tableLayout.seatLabels[i].getText();
                table.removeItem(table.tableLayout.seatLabels[i].getActor());
                game_center.removeActor(table.tableLayout.seatLabels[i].getActor());
                Actor bet_label = LoaderContext.createLabel((ca) loader.getResources().get("labelbet"), null, null);
                game_center.addActor(bet_label);
                // The label goes to column 6 of seat i, the same slot SeatBetHandler uses for a
                // single seat.
                table.placeItem(bet_label, i, 6, true);
                bet_label.setVisible(bet_visible);
                table.tableLayout.seatLabels[i].setLabel(bet_label);
                table.tableLayout.seatLabels[i].setText(bet_text);
            }
        }
    }

    @Override
    public void onResult(Object result) {
        // Unchecked cast; a non-DataObject result throws ClassCastException.
        handleTableState((DataObject) result);

    }
}
