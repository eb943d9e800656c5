package com.melsaro.table;

import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.i;
import com.badlogic.gdx.math.j;
import com.app.scene.TextListener;

class DragSliderListener implements TextListener {
  final PokerTable owner;
  DragSliderListener(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void onEvent(Object sender, TouchPhase phase) {
            j p;
            j pos;
            j size;
            i rect;
            if (owner.exchangeBoard.getScale() == 1.0f) {
                if (phase == TouchPhase.BEGAN || phase == TouchPhase.MOVE) {
                    if (phase == TouchPhase.BEGAN) {
                        p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDownPoint();
                    } else {
                        p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDragPoint();
                    }
                    pos = owner.exchangeBoard.getPosition();
                    pos.d += owner.getRoot().getSize().d / 2.0f;
                    pos.e += owner.getRoot().getSize().e / 2.0f;
                    size = new j(owner.exchangeSlider.getRoot().getSize().d, 300.0f);
                    // touch area around the slider, widened by 40 on each side
                    rect = new i(pos.d - (size.d / 2.0f) - 40.0f, pos.e - (size.e / 2.0f), size.d + 80.0f, size.e);
                    if (rect.a(p)) {
                        owner.exchangeSlider.setValue(((p.d - (pos.d - (owner.exchangeBoard.getSize().d / 2.0f) + owner.exchangeSlider.getRoot().getPosition().d - (owner.exchangeSlider.getRoot().getSize().d / 2.0f))) * 100.0f) / (owner.exchangeSlider.getRoot().getSize().d - 50.0f));
                    }
                }
            }
        }
    }
