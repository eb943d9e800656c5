/*
 * Runnable that writes a fixed balance, with separators, into the player-money label when run. The
 * amount is a long copied at construction, so later changes to playerMoney do not change what it
 * shows.
 */
package com.game.ui.minigame.taixiu;

import com.app.scene.TextLayout;
import com.app.ui.Actor;
import com.b.model.NumberFormatter;

class MoneyLabelTask implements Runnable {
    final TaiXiuScreen game;
    private final long money;

    MoneyLabelTask(TaiXiuScreen screen, long money) {
        this.game = screen;
        this.money = money;
    }

    @Override
    public void run() {
        TextLayout moneyLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("PlayerMoney")).findChild("PlayerMoneyLabel");
        moneyLabel.setText(0, NumberFormatter.formatWithSeparators(this.money));
        moneyLabel.updateLayout(true);
    }
}
