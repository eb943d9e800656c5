package com.melsaro.table;

import com.game.screens.choiceroom.table.PlayerPanel;

/**
 * Player panel used as an action button. alpha, scale and state only store what callers pass;
 * setAlpha also stops the timer when alpha is 0 or less.
 */
public class ButtonWidget extends PlayerPanel {
    public float alpha;
    public float scale;
    public ViewMode mode;
    public ActionType state;

    public static ButtonWidget create() {
        ButtonWidget buttonWidget = new ButtonWidget();
        buttonWidget.init();
        return buttonWidget;
    }

    /**
     * With __DEFAULT__ the text is ignored and the current label stays. Any other state replaces
     * it without truncation.
     */
    public void setState(ActionType actionType, String str) {
        this.state = actionType;
        if (this.state != ActionType.__DEFAULT__) {
            setLabel(str, false);
        }
    }

    public void setAlpha(float f) {
        this.alpha = f;
        // An alpha of 0 or below also stops the countdown, so a faded-out button never keeps a
        // running timer.
        if (f <= 0.0f) {
            resetTimer();
        }
    }

    public void setScale(float f) {
        this.scale = f;
    }

    /** setDisplayName under the name setState calls it by */
    public void setLabel(String str, boolean truncate) {
        setDisplayName(str, truncate);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /** create, the one-argument timer (seconds; 0 or less stops it) and setAlpha under the names the Xi To table calls them by */
    public static ButtonWidget createPanel() { return create(); }
    /**
     * Any value of 0 or less resets the timer instead of starting a zero-length one. setTimer(0,
     * seconds) is the two-argument overload, not a call back into this one.
     */
    public void setTimer(float seconds) { if (seconds > 0) setTimer(0, seconds); else resetTimer(); }
    public void setProgress(float f) { setAlpha(f); }
}
