/*
 * Applies the end-of-match payload. It refreshes player counts and side totals, switches the
 * screen to FINISH_MATCH with the three dice and the win, "mr" and lose amounts, sets a 4-second
 * result delay and disables betting. It then rewrites the player's stake label for the side they
 * bet on. playerMoney keeps its old value until the last line, because showPlayerBet is given a
 * balance built from it.
 */
package com.game.ui.minigame.taixiu;

import com.app.scene.TextLayout;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;

class MatchResultHandler implements ResultCallback {
    final TaiXiuScreen game;

    MatchResultHandler(TaiXiuScreen screen) {
        this.game = screen;
    }

    public void applyResult(DataObject data) {
        DataObject result = new DataObject(data);
        // Called before any payload field is read or any state changes.
        this.game.showHistoryEffects();
        int taiPlayers = result.getInt("tut");
        int xiuPlayers = result.getInt("tux");
        long taiTotal = result.getLong("tmt");
        long xiuTotal = result.getLong("tmx");
        long betAmount = result.getLong("tmb");
        int side = result.getInt("t");
        TextLayout label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("numberPlayerLeft_TaiXiu")).findChild("numberPlayerLeft");
        label.setText(0, "" + taiPlayers);
        label.updateLayout(true);
        label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("numberPlayerRight_TaiXiu")).findChild("numberPlayerRight");
        label.setText(0, "" + xiuPlayers);
        label.updateLayout(true);
        label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("TotalBetTai_TaiXiu")).findChild("TotalBetTai");
        label.setText(0, NumberFormatter.formatWithSeparators(taiTotal));
        label.updateLayout(true);
        label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("TotalBetXiu_TaiXiu")).findChild("TotalBetXiu");
        label.setText(0, NumberFormatter.formatWithSeparators(xiuTotal));
        label.updateLayout(true);
        // matchState, the dice, the amounts, resultDelay and resultShown are set as one group, the
        // same group MatchStateHandler sets when it joins a finished match.
        this.game.matchState = GamePhase.FINISH_MATCH;
        this.game.dice1 = result.getInt("d1");
        this.game.dice2 = result.getInt("d2");
        this.game.dice3 = result.getInt("d3");
        this.game.winAmount = result.getLong("mw");
        // "mr" is stored here and then subtracted from the stake label below; for example, tmb
        // 1000 and mr 300 display 700.
        this.game.tuongBetAmount = result.getLong("mr");
        this.game.loseAmount = result.getLong("ml");
        // Read now but assigned to playerMoney only at the end, after the old balance has been
        // used.
        long money = result.getLong("m");
        this.game.resultDelay = 4.0F;
        this.game.resultShown = false;
        TaiXiuScreen.setBetButtonsEnabled(this.game, false);
        // Every side other than 1, including 0 and -1, takes the Xiu branch.
        if(side == 1) {
            label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("PlayerBetTai_TaiXiu")).findChild("PlayerBetTai");
            label.setText(0, NumberFormatter.formatWithSeparators(betAmount - this.game.tuongBetAmount));
            label.updateLayout(true);
            // Passes the old balance plus tuongBetAmount, for example 5000 + 300 = 5300, since
            // playerMoney is not yet replaced.
            TaiXiuScreen.showPlayerBet(this.game, true, this.game.playerMoney + this.game.tuongBetAmount);
        } else {
            label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("PlayerBetXiu_TaiXiu")).findChild("PlayerBetXiu");
            label.setText(0, NumberFormatter.formatWithSeparators(betAmount - this.game.tuongBetAmount));
            label.updateLayout(true);
            TaiXiuScreen.showPlayerBet(this.game, false, this.game.playerMoney + this.game.tuongBetAmount);
        }

        // Overwritten last so that both showPlayerBet calls above see the pre-result balance.
        this.game.playerMoney = money;
    }

    @Override
    public void onResult(Object data) {
        this.applyResult((DataObject)data);
    }
}
