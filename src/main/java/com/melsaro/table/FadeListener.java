/*
 * On touch release, closes the exchange board by adding a ScaleToAction; no request is sent.
 */
package com.melsaro.table;

import com.engine.actions.interval.ScaleToAction;
import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class FadeListener implements TextListener {
  final PokerTable owner;
  FadeListener(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void onEvent(Object sender, TouchPhase phase) {
            if (phase == TouchPhase.END) {
                owner.exchangeBoard.addAction(ScaleToAction.scaleTo(0.2f, 0.0f));
            }
        }
    }
