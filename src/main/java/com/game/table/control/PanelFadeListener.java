package com.game.table.control;

import com.engine.action.color.ColorAction;
import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class PanelFadeListener implements TextListener {

    final PokerTable table;

    PanelFadeListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            table.joinBoard.addAction(ColorAction.fadeTo(0.2f, 0f));
        }
    }
}
