package com.melsaro.table;

import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.i;
import com.badlogic.gdx.math.j;
import com.app.scene.TextListener;

class DragCardListener implements TextListener {
  final PokerTable owner;
  DragCardListener(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void onEvent(Object sender, TouchPhase phase) {
            if (owner.joinBoard.getScale() == 1.0f) {
                if (phase == TouchPhase.BEGAN || phase == TouchPhase.MOVE) {
                    j p;
                    if (phase == TouchPhase.BEGAN) {
                        p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDownPoint();
                    } else {
                        p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDragPoint();
                    }
                    j pos = owner.joinBoard.getPosition();
                    float dx = owner.getRoot().getSize().d / 2.0f;
                    float dy = owner.getRoot().getSize().e / 2.0f;
                    pos.d += dx;
                    pos.e += dy;
                    j size = new j(owner.joinSlider.getRoot().getSize().d, 300.0f);
                    // touch area around the slider, widened by 40 on each side
                    i rect = new i(pos.d - (size.d / 2.0f) - 40.0f, pos.e - (size.e / 2.0f), size.d + 80.0f, size.e);
                    if (rect.a(p)) {
                        owner.joinSlider.setValue((p.d - (pos.d - (owner.joinBoard.getSize().d / 2.0f) + owner.joinSlider.getRoot().getPosition().d - (owner.joinSlider.getRoot().getSize().d / 2.0f))) * 100.0f / owner.joinSlider.getRoot().getSize().d);
                    }
                }
            }
        }
    }
