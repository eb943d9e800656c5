/*
 * Turns a press or drag on the join board into a join-slider percentage. It acts only while
 * joinBoard's scale is exactly 1, so touches are ignored during its scale-down animation or after
 * SeatJoinListener sets the scale to 0. BEGAN reads the down point and MOVE reads the drag point,
 * and both branches then run the same hit test and mapping.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;

class ExchangeDragListener implements TextListener {

    final LiengTable owner;

    ExchangeDragListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(owner.joinBoard.getScale() == 1.0f) {
            if(phase == TouchPhase.BEGAN) {
                Vector2 point = TypeCaster.cast(TouchActor.class, data).getDownPoint();
                Vector2 position = owner.joinBoard.getPosition();
                float offsetWidth = owner.getGroup().getSize().x / 2;
                float offsetHeight = owner.getGroup().getSize().y / 2;
                // Shifts the board position by half the table group's size before it is compared
                // with the touch point.
                position.x = offsetWidth + position.x;
                position.y += offsetHeight;
                Vector2 size = new Vector2(owner.joinSlider.getGroup().getSize().x, 300);
                // The hit area is centred there: the slider's width plus 40 on each side, and 300
                // high.
                Rectangle rect = new Rectangle(position.x - size.x / 2 - 40, position.y - size.y / 2, size.x + 80, size.y);
                if(rect.contains(point)) {
                    float left = position.x -
                            owner.joinBoard.getSize().x / 2 + owner.joinSlider.getGroup().getPosition().x
                            - owner.joinSlider.getGroup().getSize().x / 2;
                    // left combines the board's left edge with the slider's position minus half
                    // its width, and the span is the slider width less 50. Example: width 450,
                    // left 100 and touch x 300 give 200 * 100 / 400 = 50. Nothing is clamped here,
                    // so the value passed on can fall below 0 or above 100.
                    owner.joinSlider.setPercent((point.x - left) * 100 / (owner.joinSlider.getGroup().getSize().x - 50));
                }
            }else if(phase == TouchPhase.MOVE) {
                Vector2 point = TypeCaster.cast(TouchActor.class, data).getDragPoint();
                Vector2 position = owner.joinBoard.getPosition();
                float offsetWidth = owner.getGroup().getSize().x / 2;
                float offsetHeight = owner.getGroup().getSize().y / 2;
                position.x = offsetWidth + position.x;
                position.y += offsetHeight;
                Vector2 size = new Vector2(owner.joinSlider.getGroup().getSize().x, 300);
                Rectangle rect = new Rectangle(position.x - size.x / 2 - 40, position.y - size.y / 2, size.x + 80, size.y);
                if(rect.contains(point)) {
                    float left = position.x -
                            owner.joinBoard.getSize().x / 2 + owner.joinSlider.getGroup().getPosition().x
                            - owner.joinSlider.getGroup().getSize().x / 2;
                    owner.joinSlider.setPercent((point.x - left) * 100 / (owner.joinSlider.getGroup().getSize().x - 50));
                }
            }
        }
    }
}
