/*
 * Handles the server's reply to a bet. When the reply's "is" flag is true, it updates the player's
 * balance label and the stake label for the chosen side, then records that side on the screen.
 * When the flag is false, it shows the text under key "r" as a toast for two seconds. onResult
 * casts the payload to DataObject and passes it to applyBet.
 */
package com.game.ui.minigame.taixiu;

import com.app.scene.TextLayout;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.game.choiceroom.ToastPopup;

class BetUpdateHandler implements ResultCallback {
    final TaiXiuScreen game;

    BetUpdateHandler(TaiXiuScreen screen) {
        this.game = screen;
    }

    public void applyBet(DataObject data) {
        DataObject bet = new DataObject(data);
        boolean success = bet.getBool("is");
        if(success) {
            // "tmb" is written to the side label as the whole displayed stake, replacing the label
            // text rather than adding to it.
            long betAmount = bet.getLong("tmb");
            this.game.playerMoney = bet.getLong("mr");
            TextLayout moneyLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("PlayerMoney")).findChild("PlayerMoneyLabel");
            moneyLabel.setText(0, NumberFormatter.formatWithSeparators(this.game.playerMoney));
            moneyLabel.updateLayout(true);
            // A side of 1 updates the Tai stake label and 0 updates the Xiu one. Any other value
            // updates neither label but is still stored as playerSide below.
            int side = bet.getInt("t");
            if(side == 1) {
                TextLayout betLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("PlayerBetTai_TaiXiu")).findChild("PlayerBetTai");
                betLabel.setText(0, NumberFormatter.formatWithSeparators(betAmount));
                betLabel.updateLayout(true);
            } else if(side == 0) {
                TextLayout betLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("PlayerBetXiu_TaiXiu")).findChild("PlayerBetXiu");
                betLabel.setText(0, NumberFormatter.formatWithSeparators(betAmount));
                betLabel.updateLayout(true);
            }

            // Stored after the labels; MatchEndListener only acts while playerSide is not 0.
            this.game.playerSide = side;
        } else {
            ToastPopup.getInstance().showText(bet.getString("r"), 2.0F);
        }

    }

    @Override
    public void onResult(Object data) {
        this.applyBet((DataObject)data);
    }
}
