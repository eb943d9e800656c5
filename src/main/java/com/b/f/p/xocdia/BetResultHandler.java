/*
 * Applies the server's reply to a bet. On success it plays the bet sound, animates chips on all
 * six slots from the betting seat, then writes that seat's balance and, for the local seat, the
 * cached user money. On failure it toasts the server's reason for 2 seconds.
 */
package com.b.f.p.xocdia;

import com.badlogic.gdx.utils.Array;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.ViewState;
import com.b.model.DataObject;
import com.game.screens.data.UserCache;
import com.app.audio.SoundPlayer;

class BetResultHandler implements ResultCallback {

    final XocDiaTable table;

    BetResultHandler(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onResult(Object result) {
        handleBetResult((DataObject) result);
    }

    public void handleBetResult(DataObject data) {
        if (data.getBool("is_success")) {
            SoundPlayer.playOnce("strings/sound.plist", "XOC_DIA_MONEY_BET");

            int seat = data.getInt("seat");
            Array betViews = table.getSeatViews(seat, 1);
            // mapSeatIndex turns the reply's cua and type into one of the slot indices 0 to 5 used
            // below; only the call whose slot equals it receives the player's own bet, and the
            // rest get 0.
            int betType = table.mapSeatIndex(data.getInt("cua"), data.getInt("type"));

            long playerBet = data.getLong("money_bet");
            long betBigEven = data.getLong("money_big_even");
            long betBigOdd = data.getLong("money_big_odd");
            long betSmall0 = data.getLong("money_small_0");
            long betSmall1 = data.getLong("money_small_1");
            long betSmall3 = data.getLong("money_small_3");
            long betSmall4 = data.getLong("money_small_4");

            // Each call pairs a slot with its running total; slots 5, 4 and 3 take money_small_1,
            // money_small_3 and money_small_4, so betType 4 sends playerBet together with
            // money_small_3. The first seat view's position is the chip origin, so getSeatViews
            // must return at least one view.
            table.animateChips(betType == 0 ? playerBet : 0, betBigEven,
                    ((ViewState) betViews.get(0)).transform.position, 0, seat, false, false);
            table.animateChips(betType == 1 ? playerBet : 0, betBigOdd,
                    ((ViewState) betViews.get(0)).transform.position, 1, seat, false, false);
            table.animateChips(betType == 2 ? playerBet : 0, betSmall0,
                    ((ViewState) betViews.get(0)).transform.position, 2, seat, false, false);
            table.animateChips(betType == 5 ? playerBet : 0, betSmall1,
                    ((ViewState) betViews.get(0)).transform.position, 5, seat, false, false);
            table.animateChips(betType == 4 ? playerBet : 0, betSmall3,
                    ((ViewState) betViews.get(0)).transform.position, 4, seat, false, false);
            table.animateChips(betType == 3 ? playerBet : 0, betSmall4,
                    ((ViewState) betViews.get(0)).transform.position, 3, seat, false, false);

            ContextHolder player = table.getSeatPlayer(seat);
            // The chip animations above have already run for an empty seat; only the balance
            // update is skipped.
            if (player == null) {
                return;
            }

            player.view.putLong("money", data.getLong("money_remain"));
            player.context.setLabel(player.view.getLong("money"));

            if (seat == table.tableState.mySeat) {
                UserCache.userData.money = player.view.getLong("money");
            }
        } else {
            table.toast.showText(data.getString("reason"), 2.0f);
        }
    }
}
