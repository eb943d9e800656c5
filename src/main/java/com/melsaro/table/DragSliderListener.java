/*
 * Lets the player set the exchange slider by touching or dragging near it, reacting only while the
 * exchange board's scale is exactly 1. The down point is used on BEGAN and the drag point on MOVE.
 * The point is tested against a 300-tall box centred on the board position shifted by half the
 * root size and as wide as the slider. Inside that box, its x offset from the slider's left edge
 * is turned into a percentage.
 */
package com.melsaro.table;

import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.app.scene.TextListener;

class DragSliderListener implements TextListener {
  final PokerTable owner;
  DragSliderListener(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void onEvent(Object sender, TouchPhase phase) {
            Vector2 p;
            Vector2 pos;
            Vector2 size;
            Rectangle rect;
            if (owner.exchangeBoard.getScale() == 1.0f) {
                if (phase == TouchPhase.BEGAN || phase == TouchPhase.MOVE) {
                    if (phase == TouchPhase.BEGAN) {
                        p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDownPoint();
                    } else {
                        p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDragPoint();
                    }
                    pos = owner.exchangeBoard.getPosition();
                    pos.x += owner.getRoot().getSize().x / 2.0f;
                    pos.y += owner.getRoot().getSize().y / 2.0f;
                    size = new Vector2(owner.exchangeSlider.getRoot().getSize().x, 300.0f);
                    // touch area around the slider, widened by 40 on each side
                    rect = new Rectangle(pos.x - (size.x / 2.0f) - 40.0f, pos.y - (size.y / 2.0f), size.x + 80.0f, size.y);
                    if (rect.contains(p)) {
                        // Unlike the join slider, this divides by the width minus 50, so 100 is
                        // reached 50 short of the right edge; e.g. width 450 and offset 200 give
                        // 200 * 100 / 400 = 50.
                        owner.exchangeSlider.setValue(((p.x - (pos.x - (owner.exchangeBoard.getSize().x / 2.0f) + owner.exchangeSlider.getRoot().getPosition().x - (owner.exchangeSlider.getRoot().getSize().x / 2.0f))) * 100.0f) / (owner.exchangeSlider.getRoot().getSize().x - 50.0f));
                    }
                }
            }
        }
    }
