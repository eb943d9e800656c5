/*
 * Touch listener that resets the local betting state while a match is playing. It sets the Tai
 * flag, zeroes betTotal, turns input off, blanks the datTai caption, restores the datXiu caption
 * from the string table and re-enables the bet buttons.
 */
package com.game.ui.minigame.taixiu;

import com.app.scene.DataActor;
import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.b.model.AssetLoader;

class MatchEndListener implements TextListener {
    final TaiXiuScreen game;

    MatchEndListener(TaiXiuScreen screen) {
        this.game = screen;
    }

    @Override
    public void onEvent(Object source, TouchPhase phase) {
        // The side test only rejects 0, so playerSide -1, as set by MatchStartHandler, passes; a
        // player with no side yet can trigger the reset.
        if(phase == TouchPhase.END && this.game.playerSide != 0 && this.game.matchState == GamePhase.MATCH_PLAYING) {
            this.game.isTaiBet = true;
            this.game.betTotal = 0L;
            this.game.inputActive = false;
            ((DataActor)this.game.taiXiuDialog.getContent().getItem("datTai")).setLabel(" ");
            ((DataActor)this.game.taiXiuDialog.getContent().getItem("datXiu")).setLabel(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("DAT_XIU"));
            TaiXiuScreen.setBetButtonsEnabled(this.game, true);
        }

    }
}
