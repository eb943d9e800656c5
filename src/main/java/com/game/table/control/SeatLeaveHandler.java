package com.game.table.control;

import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.choiceroom.ToastPopup;
import com.melsaro.table.ButtonWidget;
import com.melsaro.table.ViewMode;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

/**
 * Handles a seat-leave result. It shows the viewing actor when the local player has no seat,
 * switches the leaving seat's panel to viewing mode, and calls applySeatLeave. It then moves the
 * seat's five grid items to position 5, column 4. If the seat is the local player's and playing is
 * set, it first clears playing and resets the items at the seat before moving them, hides the
 * exchange button, resets hints and may show a toast. Otherwise only the move runs.
 */
class SeatLeaveHandler implements ResultCallback {

    final PokerTable table;

    SeatLeaveHandler(PokerTable table) {
        this.table = table;
    }

    public void handleSeatLeave(DataObject data) {
        // A negative tableState.mySeat means no local seat, so the viewing actor is shown.
        if (table.tableState.mySeat < 0) {
            Actor viewing = (Actor) ((LoaderContext) ((DataContainer) table.group).getProperty(0, LoaderContext.class)).getRoot().get("viewing");
            viewing.setVisible(true);
        }
        final int mySeat = data.getInt("seat");
        int reason = data.getInt("reason");
        // The null check skips the mode change when the seat has no player.
        if (table.getSeatPlayer(mySeat) != null) {
            ((ButtonWidget) table.getSeatPlayer(mySeat).panel).mode = ViewMode.__VIEWING__;
        }
        table.applySeatLeave(data);
        // This compares with table.mySeat, not the tableState.mySeat checked above. Only the local
        // player's leave while playing takes this branch.
        if (mySeat == table.mySeat && table.playing) {
            table.playing = false;
            table.tableLayout.seatGrid[mySeat][0].setVisible(true);
            // Each item is placed at the seat with the flag true and then at 5,4 with the flag
            // false. Only item 0 uses placeItemAnimated, whose RowLockTask receives this handler
            // and the seat.
            table.placeItem(table.tableLayout.seatGrid[mySeat][0].getActor(), table.mySeat, 4, true);
            table.placeItemAnimated(table.tableLayout.seatGrid[mySeat][0].getActor(), 5, 4, false, null, 0, new RowLockTask(this, mySeat));
            table.tableLayout.seatGrid[mySeat][1].setVisible(true);
            table.placeItem(table.tableLayout.seatGrid[mySeat][1].getActor(), table.mySeat, 4, true);
            table.placeItem(table.tableLayout.seatGrid[mySeat][1].getActor(), 5, 4, false);
            // Items 2 to 4 are repositioned without being made visible here, unlike items 0 and 1.
            table.placeItem(table.tableLayout.seatGrid[mySeat][2].getActor(), table.mySeat, 4, true);
            table.placeItem(table.tableLayout.seatGrid[mySeat][2].getActor(), 5, 4, false);
            table.placeItem(table.tableLayout.seatGrid[mySeat][3].getActor(), table.mySeat, 4, true);
            table.placeItem(table.tableLayout.seatGrid[mySeat][3].getActor(), 5, 4, false);
            table.placeItem(table.tableLayout.seatGrid[mySeat][4].getActor(), table.mySeat, 4, true);
            table.placeItem(table.tableLayout.seatGrid[mySeat][4].getActor(), 5, 4, false);
            table.exchangeButton.setVisible(false);
            table.resetHints();
            // Reason codes 4 and 6 each show a translated toast with the second argument 2; other
            // reasons show nothing.
            if (reason == 4) {
                ToastPopup.getInstance().showText(table.translate("NOT_ENOUGHT_MONEY_PLAY"), 2);
            } else if (reason == 6) {
                ToastPopup.getInstance().showText(table.translate("CONNECT_NOT_SAVE"), 2);
            }
        } else {
            // In this path the items go straight to 5,4, and item 0's animation carries a
            // RowClearTask instead of a RowLockTask.
            table.placeItemAnimated(table.tableLayout.seatGrid[mySeat][0].getActor(), 5, 4, false, null, 0, new RowClearTask(this, mySeat));
            table.placeItem(table.tableLayout.seatGrid[mySeat][1].getActor(), 5, 4, false);
            table.placeItem(table.tableLayout.seatGrid[mySeat][2].getActor(), 5, 4, false);
            table.placeItem(table.tableLayout.seatGrid[mySeat][3].getActor(), 5, 4, false);
            table.placeItem(table.tableLayout.seatGrid[mySeat][4].getActor(), 5, 4, false);
        }
    }

    @Override
    public void onResult(Object result) {
        // Unchecked cast; a result of any other type throws ClassCastException.
        handleSeatLeave((DataObject) result);
    }
}
