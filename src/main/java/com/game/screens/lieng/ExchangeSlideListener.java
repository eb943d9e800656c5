/*
 * On touch end, shrinks the exchange board with a scale-to-zero action and sends nothing.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.engine.actions.interval.ScaleToAction;
import com.a.i.widget.TouchPhase;

class ExchangeSlideListener implements TextListener {

    final LiengTable owner;

    ExchangeSlideListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            owner.exchangeBoard.addAction(ScaleToAction.scaleTo(0.2f, 0));
        }
    }
}
