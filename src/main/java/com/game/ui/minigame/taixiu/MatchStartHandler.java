/*
 * Resets the dialog for a new match. It drops running actions on both doors and restores full
 * alpha, hides the previous result, enters MATCH_PLAYING, and stores the countdown and the im
 * number before starting the countdown timer. It zeroes the stake, total and player-count labels,
 * restores both bet captions, and clears the chosen side.
 */
package com.game.ui.minigame.taixiu;

import com.app.scene.DataActor;
import com.app.scene.TextLayout;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataObject;

class MatchStartHandler implements ResultCallback {
    final TaiXiuScreen game;

    MatchStartHandler(TaiXiuScreen screen) {
        this.game = screen;
    }

    public void applyStart(DataObject data) {
        DataObject start = new DataObject(data);
        ((Actor)this.game.taiXiuDialog.getContent().getItem("cuaTai")).clearActions();
        ((Actor)this.game.taiXiuDialog.getContent().getItem("cuaTai")).setAlpha(255);
        ((Actor)this.game.taiXiuDialog.getContent().getItem("cuaXiu")).clearActions();
        ((Actor)this.game.taiXiuDialog.getContent().getItem("cuaXiu")).setAlpha(255);
        this.game.hideResult();
        this.game.matchState = GamePhase.MATCH_PLAYING;
        // Here "t" is a time value that is multiplied by 1000 for startCountdown; for example, 15
        // becomes 15000.
        this.game.countdown = start.getInt("t");
        this.game.im = start.getInt("im");
        TextLayout label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("IM_TaiXiu")).findChild("IM");
        label.setText(0, "" + this.game.im);
        label.updateLayout(true);
        // The countdown starts before the labels are reset, using the value just stored.
        this.game.gameCenter.startCountdown(this.game.countdown * 1000);
        label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("PlayerBetTai_TaiXiu")).findChild("PlayerBetTai");
        label.setText(0, "0");
        label.updateLayout(true);
        label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("PlayerBetXiu_TaiXiu")).findChild("PlayerBetXiu");
        label.setText(0, "0");
        label.updateLayout(true);
        ((DataActor)this.game.taiXiuDialog.getContent().getItem("datTai")).setLabel(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("DAT_TAI"));
        ((DataActor)this.game.taiXiuDialog.getContent().getItem("datXiu")).setLabel(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("DAT_XIU"));
        label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("TotalBetTai_TaiXiu")).findChild("TotalBetTai");
        label.setText(0, "0");
        label.updateLayout(true);
        label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("TotalBetXiu_TaiXiu")).findChild("TotalBetXiu");
        label.setText(0, "0");
        label.updateLayout(true);
        label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("numberPlayerLeft_TaiXiu")).findChild("numberPlayerLeft");
        label.setText(0, "0");
        label.updateLayout(true);
        label = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("numberPlayerRight_TaiXiu")).findChild("numberPlayerRight");
        label.setText(0, "0");
        label.updateLayout(true);
        // no side chosen yet for the new match
        this.game.playerSide = -1;
    }

    @Override
    public void onResult(Object data) {
        this.applyStart((DataObject)data);
    }
}
