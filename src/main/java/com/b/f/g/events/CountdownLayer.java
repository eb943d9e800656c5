package com.b.f.g.events;

import com.game.screens.nodes.NodeView;
import com.melsaro.table.round.CardPosition;
import com.client.game.widget.TextLabel;
import com.client.game.widget.TextStyle;
import com.engine.actions.interval.FadeOutAction;

/**
 * CountdownLayer - Hiển thị đếm ngược.
 */
public class CountdownLayer extends NodeView {

    TextLabel label;
    CardPosition timer = new CardPosition();
    Runnable onFinish;

    public static CountdownLayer create() {
        CountdownLayer layer = new CountdownLayer();
        layer.init();
        return layer;
    }

    /**
     * Counts down in milliseconds and shows whole seconds rounded up. For example, 2500 ms left
     * shows "3", and anything from 0 to 999 shows "1".
     */
    @Override
    public void onUpdate(float dt) {
        if (timer.visible) {
            // timer.posX is the time left in ms, posY is the floor (0 after init), and visible
            // means running.
            float countdown = timer.posX;
            countdown -= 1000.0f * dt;
            timer.posX = countdown;

            countdown = (int) (timer.posX / 1000.0f);
            int displayNumber = (int) (countdown + 1.0f);
            String numText = "" + displayNumber;

            // The text is reset and faded only when the number changes, so each second fades out
            // once over 0.5 s.
            if (label.getText().compareTo(numText) != 0) {
                label.setText(numText);
                label.updateGlyphs();
                label.setColorAlpha(255);
                label.addAction(FadeOutAction.fadeOut(0.5f));
            }

            // Clamps to the floor and stops before calling onFinish, so the callback fires only
            // once per countdown. onFinish may be null.
            if (timer.posX < timer.posY) {
                timer.posX = timer.posY;
                timer.visible = false;
                if (onFinish != null)
                    onFinish.run();
            }
        }
    }

    /**
     * The initial text truncates: 2500 shows "2", and the first update then switches it to "3".
     */
    public void setCountdown(int milliseconds) {
        timer.posX = milliseconds;
        timer.visible = true;
        label.setVisible(true);
        label.setText("" + milliseconds / 1000);
    }

    @Override
    public boolean init() {
        super.init();
        timer.posX = 0.0f;
        timer.posY = 0.0f;
        timer.scale = 60000.0f;
        timer.visible = false;
        label = TextLabel.create9();
        label.setModulateAlpha(true);
        label.setLayoutMode(TextStyle.WHITE_BIG);
        label.setScale(1.4f);
        label.setSpacing(10.0f, false);
        setGroup(label);
        return true;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Updates tick only while the layer is on the stage.
        scheduleUpdate();
    }

    @Override
    public void onExit() {
        super.onExit();
        unscheduleUpdate();
    }

    /**
     * Stopping early never runs onFinish.
     */
    public void stopCountdown() {
        timer.visible = false;
        label.setVisible(false);
    }

    // the same calls under the names the Tien Len tables use
    public void startTimer(int milliseconds) { setCountdown(milliseconds); }
    public void clear() { stopCountdown(); }
    public void reset() { stopCountdown(); }
    public void clearCards() { stopCountdown(); }

    /** setCountdown and stopCountdown under the names the Phom table calls them by */
    public void show(int milliseconds) { setCountdown(milliseconds); }
    public void hide() { stopCountdown(); }

    /** setCountdown under the name the Xoc Dia table calls it by */
    public void startCountdown(int milliseconds) { setCountdown(milliseconds); }

    /** setCountdown and stopCountdown under the names the Sam table calls them by */
    public void start(int milliseconds) { setCountdown(milliseconds); }
    public void stop() { stopCountdown(); }
    /** stopCountdown under the names the Seldarel table calls it by */
    public void clearAll() { stopCountdown(); }
    public void resetTimer() { stopCountdown(); }
}
