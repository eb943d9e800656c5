/*
 * On touch release, queues a scale-to action on exchangeBoard. Once that board's scale is no
 * longer exactly 1, DragCardListener ignores drags.
 */
package com.game.table.control;

import com.engine.actions.interval.ScaleToAction;
import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class BoardFadeListener implements TextListener {

    final PokerTable table;

    BoardFadeListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            table.exchangeBoard.addAction(ScaleToAction.scaleTo(0.2f, 0f));
        }
    }
}
