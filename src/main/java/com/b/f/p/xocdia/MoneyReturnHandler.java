/*
 * Animates chips going back from the pot to a seat after a refund, then sets that seat's balance.
 * When the seat is the local player's, it also updates the cached user money.
 */
package com.b.f.p.xocdia;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.b.model.DataObject;
import com.game.screens.data.UserCache;

class MoneyReturnHandler implements ResultCallback {

    final XocDiaTable table;

    MoneyReturnHandler(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onResult(Object result) {
        handleMoneyReturn((DataObject) result);
    }

    public void handleMoneyReturn(DataObject data) {
        Array returns = new Array(data.getIntArray("list_money_return"));

        int seat = data.getInt("seat");
        long betBigEven = data.getLong("money_big_even");
        long betBigOdd = data.getLong("money_big_odd");
        long betSmall0 = data.getLong("money_small_0");
        long betSmall1 = data.getLong("money_small_1");
        long betSmall3 = data.getLong("money_small_3");
        long betSmall4 = data.getLong("money_small_4");

        // Index i of list_money_return is slot 0, 1, 2, 5, 4, 3 for i = 0 to 5, matching the pot
        // fields. Entries past index 5 are skipped, and a shorter list animates only its first
        // slots.
        for (int i = 0; i < returns.size; i++) {
            switch (i) {
                case 0:
                    // The returned amount is negated, so a return of 200 on slot 0 is passed as
                    // -200 together with that slot's total; the last flag is true only when the
                    // refund goes to the local seat.
                    table.animateChips(-((Number) returns.get(i)).longValue(), betBigEven, new Vector2(), 0, seat, true, table.tableState.mySeat == seat);
                    break;
                case 1:
                    table.animateChips(-((Number) returns.get(i)).longValue(), betBigOdd, new Vector2(), 1, seat, true, table.tableState.mySeat == seat);
                    break;
                case 2:
                    table.animateChips(-((Number) returns.get(i)).longValue(), betSmall0, new Vector2(), 2, seat, true, table.tableState.mySeat == seat);
                    break;
                case 3:
                    table.animateChips(-((Number) returns.get(i)).longValue(), betSmall1, new Vector2(), 5, seat, true, table.tableState.mySeat == seat);
                    break;
                case 4:
                    table.animateChips(-((Number) returns.get(i)).longValue(), betSmall3, new Vector2(), 4, seat, true, table.tableState.mySeat == seat);
                    break;
                case 5:
                    table.animateChips(-((Number) returns.get(i)).longValue(), betSmall4, new Vector2(), 3, seat, true, table.tableState.mySeat == seat);
                    break;
            }
        }

        ContextHolder player = table.getSeatPlayer(seat);
        // For an empty seat the chip animations have already run, but no balance is written.
        if (player == null) {
            return;
        }

        player.view.putLong("money", data.getLong("money"));
        player.context.setLabel(player.view.getLong("money"));

        if (seat == table.tableState.mySeat) {
            UserCache.userData.money = player.view.getLong("money");
        }
    }
}
