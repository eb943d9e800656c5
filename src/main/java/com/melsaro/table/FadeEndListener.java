/*
 * On touch release, closes the join board by adding a ScaleToAction; no request is sent.
 */
package com.melsaro.table;

import com.engine.actions.interval.ScaleToAction;
import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class FadeEndListener implements TextListener {
  final PokerTable owner;
  FadeEndListener(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void onEvent(Object sender, TouchPhase phase) {
            if (phase == TouchPhase.END) {
                owner.joinBoard.addAction(ScaleToAction.scaleTo(0.2f, 0.0f));
            }
        }
    }
