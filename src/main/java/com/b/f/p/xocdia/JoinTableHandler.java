/*
 * Handles the reply to joining a table. It stores the local player's profile in UserCache, fills
 * the seats and tells the user whether a seat is free. It sets the host and the chip values from
 * the table fee. When a match is running, it also restores that match's phase, pot totals and
 * countdown.
 */
package com.b.f.p.xocdia;

import com.badlogic.gdx.math.Vector2;
import com.b.callback.ResultCallback;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.game.choiceroom.ToastPopup;
import com.b.model.AssetLoader;
import com.game.screens.data.UserCache;

class JoinTableHandler implements ResultCallback {

    final XocDiaTable table;

    JoinTableHandler(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onResult(Object result) {
        handleJoinTable((DataObject) result);
    }

    public void handleJoinTable(DataObject data) {
        DataObject playerInfo = data.getObject("player_info");
        UserCache.userData.nickName = playerInfo.getString("nick_name");
        UserCache.userData.avatar = playerInfo.getString("avatar");
        UserCache.userData.vip = playerInfo.getInt("is_vip") == 1;
        UserCache.userData.userId = playerInfo.getString("user_id");

        // The running match state is restored below when match_info is present
        DataObject match = data.hasKey("match_info") ? data.getObject("match_info") : null;
        DataArray players = data.getArray("list_players");
        table.populateSeats(players);

        // Fewer listed players than seats means at least one seat is free, so HAVE_A_SEAT is
        // shown; otherwise the FULL string is shown.
        if (players.size() < table.seatCount) {
            ToastPopup.getInstance().showText(
                    AssetLoader.loadPlistFile("strings/xocdia.plist").getString("HAVE_A_SEAT"), 2.0f);
        } else {
            ToastPopup.getInstance().showText(
                    AssetLoader.loadPlistFile("strings/xocdia.plist").getString("FULL"), 2.0f);
        }

        table.tableState.hostId = data.getInt("host_id");
        table.updateDealerHighlight();

        // The five chip values are the table fee times 1, 5, 10, 50 and 100, so a fee of 200 gives
        // 200, 1000, 2000, 10000 and 20000. betValues must already hold at least five entries for
        // these set calls.
        int tableFee = data.getInt("table_fee");
        table.betValues.set(0, Long.valueOf(tableFee * 1));
        table.betValues.set(1, Long.valueOf(tableFee * 5));
        table.betValues.set(2, Long.valueOf(tableFee * 10));
        table.betValues.set(3, Long.valueOf(tableFee * 50));
        table.betValues.set(4, Long.valueOf(tableFee * 100));

        // Coin button i shows betValues[i], so coinButtons must not hold more buttons than
        // betValues has entries.
        for (int i = 0; i < table.coinButtons.size; i++) {
            ChoiceButton coinBtn = (ChoiceButton) table.coinButtons.get(i);
            coinBtn.setLabel(((Long) table.betValues.get(i)).longValue());
        }

        if (match == null) {
            return;
        }

        // started is set whenever match_info is present, even when game_state matches none of the
        // cases below; in that case state is left as it was.
        table.started = true;

        switch (match.getInt("game_state")) {
            case 2:
                table.state = GamePhase.__XD_NEW_MATCH__;
                break;
            case 3:
                table.state = GamePhase.__XD_BET__;
                break;
            case 4:
                table.state = GamePhase.__XD_CHOICE_BAN_CUA__;
                break;
            case 5:
                table.state = GamePhase.__XD_FINISH_MATCH__;
                break;
        }

        long betBigEven = match.getLong("money_big_even");
        long betBigOdd = match.getLong("money_big_odd");
        long betSmall0 = match.getLong("money_small_0");
        long betSmall1 = match.getLong("money_small_1");
        long betSmall3 = match.getLong("money_small_3");
        long betSmall4 = match.getLong("money_small_4");

        // Pot totals are redrawn with a player amount of 0, seat -1 and the zero vector as origin.
        // Slots are mapped as in the bet reply: small_1 to 5, small_3 to 4 and small_4 to 3.
        table.animateChips(0, betBigEven, Vector2.Zero, 0, -1, false, true);
        table.animateChips(0, betBigOdd, Vector2.Zero, 1, -1, false, true);
        table.animateChips(0, betSmall0, Vector2.Zero, 2, -1, false, true);
        table.animateChips(0, betSmall1, Vector2.Zero, 5, -1, false, true);
        table.animateChips(0, betSmall3, Vector2.Zero, 4, -1, false, true);
        table.animateChips(0, betSmall4, Vector2.Zero, 3, -1, false, true);

        int remain = match.getInt("time_remain");
        // time_remain is scaled by 1000 before setCountdown, so 12 becomes 12000; a value of zero
        // or less leaves the countdown as it was.
        if (remain > 0) {
            table.resultPanel.setCountdown(remain * 1000);
        }
    }
}
