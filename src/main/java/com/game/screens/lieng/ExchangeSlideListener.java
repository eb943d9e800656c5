package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.engine.animation.actions.ColorAction;
import com.a.i.widget.TouchPhase;

class ExchangeSlideListener implements TextListener {

    final LiengTable owner;

    ExchangeSlideListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            owner.exchangeBoard.addAction(ColorAction.create(0.2f, 0));
        }
    }
}
