package com.game.table.control;

import com.badlogic.gdx.utils.ca;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

/**
 * A result callback for one seat's bet data. It hands the data to applySeatBet, then rebuilds that
 * seat's bet label inside the game_center actor. The LoaderContext stored as property 0 of the
 * table group supplies both game_center and the labelbet resource used to create the new label.
 */
class SeatBetHandler implements ResultCallback {

    final PokerTable table;

    SeatBetHandler(PokerTable table) {
        this.table = table;
    }

    public void handleSeatBet(DataObject data) {
        table.applySeatBet(data);
        LoaderContext loader = (LoaderContext) ((DataContainer) table.group).getProperty(0,
                LoaderContext.class);
        Actor game_center = (Actor) loader.getRoot().get("game_center");
        int seat = data.getInt("seat");
        // recreate the seat's bet label, keeping its visibility and text
        if (table.getSeatPlayer(seat) != null) {
            // Visibility and text are captured before removal so the replacement label can be
            // given the same state.
            boolean bet_visible = table.tableLayout.seatLabels[seat].getActor().isVisible();
            String bet_text = table.tableLayout.seatLabels[seat].getText();
            // The old label is detached both from the table's placement and from game_center
            // before the new one is added.
            table.removeItem(table.tableLayout.seatLabels[seat].getActor());
            game_center.removeActor(table.tableLayout.seatLabels[seat].getActor());
            Actor bet_label = LoaderContext.createLabel((ca) loader.getResources().get("labelbet"), null, null);
            game_center.addActor(bet_label);
            // The new label is placed in column 6 for this seat, then stored in seatLabels so
            // later setText calls reach it.
            table.placeItem(bet_label, seat, 6, true);
            table.tableLayout.seatLabels[seat].setLabel(bet_label);
            bet_label.setVisible(bet_visible);
            table.tableLayout.seatLabels[seat].setText(bet_text);
        }
    }

    @Override
    public void onResult(Object result) {
        // The cast is unchecked, so a result that is not a DataObject throws ClassCastException.
        handleSeatBet((DataObject) result);
    }
}
