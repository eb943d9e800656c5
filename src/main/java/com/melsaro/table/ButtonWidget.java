package com.melsaro.table;

import com.game.screens.choiceroom.table.PlayerPanel;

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

    public void setState(ActionType actionType, String str) {
        this.state = actionType;
        if (this.state != ActionType.__DEFAULT__) {
            setLabel(str, false);
        }
    }

    public void setAlpha(float f) {
        this.alpha = f;
        if (f <= 0.0f) {
            resetTimer();
        }
    }

    public void setScale(float f) {
        this.scale = f;
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
