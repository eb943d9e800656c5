/*
 * Touch layer of the exchange board's slider. Only while the board is fully shown does a touch
 * start or drag count. If it falls in a box around the slider, its x is turned into a percent of
 * the slider's width, measured from the slider's left edge.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;

/** The exchange board's touch layer: a touch or drag on the slider sets how much money is exchanged for chips. */
class ExchangeTouchListener implements TextListener {

    final LiengTable owner;

    ExchangeTouchListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        // The board is hidden by scale 0, so touches made while it is hidden or still scaling are
        // ignored.
        if (owner.exchangeBoard.getScale() == 1.0f && (phase == TouchPhase.BEGAN || phase == TouchPhase.MOVE)) {
            TouchActor touch = TypeCaster.cast(TouchActor.class, data);
            Vector2 point = phase == TouchPhase.BEGAN ? touch.getDownPoint() : touch.getDragPoint();
            Vector2 position = owner.exchangeBoard.getPosition();
            // Adding half the group's size puts the board's position in the same frame as the
            // touch point.
            position.x += owner.getGroup().getSize().x / 2;
            position.y += owner.getGroup().getSize().y / 2;
            Vector2 size = new Vector2(owner.exchangeSlider.getGroup().getSize().x, 300);
            // The hit box is 300 high, centred on the board, and 40 wider than the slider on each
            // side.
            Rectangle rect = new Rectangle(position.x - size.x / 2 - 40, position.y - size.y / 2, size.x + 80, size.y);
            if (rect.contains(point)) {
                // Left edge of the slider: board centre, minus half the board, plus the slider's
                // x, minus half the slider. For example, a 400-wide slider touched 100 to the
                // right of this edge gives 25.
                float left = position.x - owner.exchangeBoard.getSize().x / 2 + owner.exchangeSlider.getGroup().getPosition().x
                        - owner.exchangeSlider.getGroup().getSize().x / 2;
                owner.exchangeSlider.setPercent((point.x - left) * 100 / owner.exchangeSlider.getGroup().getSize().x);
            }
        }
    }
}
