/*
 * Lets the player set the join slider by touching or dragging near it, but only while the join
 * board's scale is exactly 1, so a closed or animating board ignores touches. The touch point,
 * taken as the down point on BEGAN or the drag point on MOVE, is tested against a box. That box is
 * centred on the board position shifted by half the root size, is 300 tall and is as wide as the
 * slider. Inside it, the point's x becomes a percentage of the slider width.
 */
package com.melsaro.table;

import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.app.scene.TextListener;

class DragCardListener implements TextListener {
  final PokerTable owner;
  DragCardListener(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void onEvent(Object sender, TouchPhase phase) {
            if (owner.joinBoard.getScale() == 1.0f) {
                if (phase == TouchPhase.BEGAN || phase == TouchPhase.MOVE) {
                    Vector2 p;
                    if (phase == TouchPhase.BEGAN) {
                        p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDownPoint();
                    } else {
                        p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDragPoint();
                    }
                    Vector2 pos = owner.joinBoard.getPosition();
                    float dx = owner.getRoot().getSize().x / 2.0f;
                    float dy = owner.getRoot().getSize().y / 2.0f;
                    pos.x += dx;
                    pos.y += dy;
                    Vector2 size = new Vector2(owner.joinSlider.getRoot().getSize().x, 300.0f);
                    // touch area around the slider, widened by 40 on each side
                    Rectangle rect = new Rectangle(pos.x - (size.x / 2.0f) - 40.0f, pos.y - (size.y / 2.0f), size.x + 80.0f, size.y);
                    if (rect.contains(p)) {
                        // Offset from the slider's left edge (board left plus slider centre minus
                        // half slider width), times 100, divided by the slider width; e.g. a
                        // slider 400 wide touched 100 past its left edge gives 25.
                        owner.joinSlider.setValue((p.x - (pos.x - (owner.joinBoard.getSize().x / 2.0f) + owner.joinSlider.getRoot().getPosition().x - (owner.joinSlider.getRoot().getSize().x / 2.0f))) * 100.0f / owner.joinSlider.getRoot().getSize().x);
                    }
                }
            }
        }
    }
