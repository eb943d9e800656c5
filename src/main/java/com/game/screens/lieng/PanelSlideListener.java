/*
 * On touch end, shrinks the join board with a scale-to-zero action and hides the overlay, without
 * sending any seat request.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.engine.actions.interval.ScaleToAction;
import com.a.i.widget.TouchPhase;

class PanelSlideListener implements TextListener {

    final LiengTable owner;

    PanelSlideListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            owner.joinBoard.addAction(ScaleToAction.scaleTo(0.2f, 0));
            owner.hideOverlay();
        }
    }
}
