/*
 * Syncs the screen with a full room snapshot: counts, side totals, balance, the im number,
 * remaining time and the history list. If "imp" is false, it also switches to FINISH_MATCH with
 * the snapshot's dice. It zeroes the win, "mr" and lose amounts, sets a shortened result delay and
 * disables betting. History chips are added one entry at a time, then laid out once at the end.
 */
package com.game.ui.minigame.taixiu;

import com.app.scene.TextLayout;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;

class MatchStateHandler implements ResultCallback {
    final TaiXiuScreen game;

    MatchStateHandler(TaiXiuScreen screen) {
        this.game = screen;
    }

    public void applyState(DataObject data) {
        DataObject state = new DataObject(data);
        int taiPlayers = state.getInt("tut");
        int xiuPlayers = state.getInt("tux");
        long taiTotal = state.getLong("tmt");
        long xiuTotal = state.getLong("tmx");
        // "tr" is used both for the result-delay calculation and as the countdown restarted below.
        int timeRemaining = state.getInt("tr");
        boolean playing = state.getBool("imp");
        if(playing) {
            this.game.matchState = GamePhase.MATCH_PLAYING;
        } else {
            int timeFinish = state.getInt("tf");
            // matchFlag is set only in this branch; a playing snapshot leaves it unchanged.
            this.game.matchFlag = 1;
            this.game.matchState = GamePhase.FINISH_MATCH;
            this.game.dice1 = state.getInt("d1");
            this.game.dice2 = state.getInt("d2");
            this.game.dice3 = state.getInt("d3");
            // The snapshot gives no amounts for the finished match, so all three are reset to 0.
            this.game.winAmount = 0L;
            this.game.tuongBetAmount = 0L;
            this.game.loseAmount = 0L;
            // The delay is tf minus tr, unless that exceeds 4, in which case it is 0. For example,
            // tf 10 and tr 7 give 3.0, while tf 10 and tr 2 give 0.
            if(timeFinish - timeRemaining > 4) {
                this.game.resultDelay = 0.0F;
            } else {
                this.game.resultDelay = (float)(timeFinish - timeRemaining);
            }

            this.game.resultShown = false;
            TaiXiuScreen.setBetButtonsEnabled(this.game, false);
        }

        this.game.playerMoney = state.getLong("m");
        TextLayout moneyLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("PlayerMoney")).findChild("PlayerMoneyLabel");
        moneyLabel.setText(0, NumberFormatter.formatWithSeparators(this.game.playerMoney));
        moneyLabel.updateLayout(true);
        this.game.im = state.getInt("im");
        TextLayout imLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("IM_TaiXiu")).findChild("IM");
        imLabel.setText(0, "" + this.game.im);
        imLabel.updateLayout(true);
        // Multiplied by 1000 for startCountdown, as in MatchStartHandler.
        this.game.countdown = timeRemaining;
        this.game.gameCenter.startCountdown(this.game.countdown * 1000);
        TextLayout leftLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("numberPlayerLeft_TaiXiu")).findChild("numberPlayerLeft");
        leftLabel.setText(0, "" + taiPlayers);
        leftLabel.updateLayout(true);
        TextLayout rightLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("numberPlayerRight_TaiXiu")).findChild("numberPlayerRight");
        rightLabel.setText(0, "" + xiuPlayers);
        rightLabel.updateLayout(true);
        TextLayout taiTotalLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("TotalBetTai_TaiXiu")).findChild("TotalBetTai");
        taiTotalLabel.setText(0, NumberFormatter.formatWithSeparators(taiTotal));
        taiTotalLabel.updateLayout(true);
        TextLayout xiuTotalLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("TotalBetXiu_TaiXiu")).findChild("TotalBetXiu");
        xiuTotalLabel.setText(0, NumberFormatter.formatWithSeparators(xiuTotal));
        xiuTotalLabel.updateLayout(true);
        DataArray history = state.getArray("hs");

        for(int index = 0; index < history.size(); ++index) {
            DataObject entry = history.getObject(index);
            long matchId = entry.getLong("mi");
            // skip the current match while its result is still pending
            if(this.game.matchState != GamePhase.FINISH_MATCH || !(this.game.resultDelay > 0.0F) || matchId != this.game.im) {
                // An entry "t" equal to 1 is passed as true; any other value is passed as false.
                TaiXiuScreen.addHistoryChip(this.game, matchId, entry.getInt("t") == 1);
            }
        }

        // Layout runs once after every chip has been added, not per entry.
        this.game.layoutHistoryChips();
    }

    @Override
    public void onResult(Object data) {
        this.applyState((DataObject)data);
    }
}
