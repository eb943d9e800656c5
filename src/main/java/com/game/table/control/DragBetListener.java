package com.game.table.control;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.app.scene.TextListener;

/**
 * Turns touches on the raise board into a value on raiseSlider, but only while hidePendingBet is
 * true. For both BEGAN and MOVE, it offsets raiseBoard's position by half the group size and
 * builds the board rectangle, centred horizontally on that x with its bottom edge at that y.
 * Touches outside the rectangle are ignored; touches inside set the slider from the touch y.
 */
class DragBetListener implements TextListener {

    final PokerTable table;

    DragBetListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        // ToggleBetListener flips hidePendingBet; while it is false, every phase returns at once.
        if (!table.hidePendingBet) {
            return;
        }
        if (pherla == TouchPhase.BEGAN) {
            Vector2 p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDownPoint();
            Vector2 raisePos = table.raiseBoard.getPosition();
            float x = table.getGroup().getSize().x / 2;
            float y = table.getGroup().getSize().y / 2;
            // Adding half the group size moves the board position into the space the touch point
            // is compared in.
            raisePos.x += x;
            raisePos.y += y;
            Rectangle raiseRect = new Rectangle(raisePos.x - table.raiseBoard.getSize().x / 2, raisePos.y, table.raiseBoard.getSize().x, table.raiseBoard.getSize().y);
            if (!raiseRect.contains(p)) {
                return;
            }
            // map the touch y along the vertical slider to a 0..100 value
            table.raiseSlider.setValue((p.y - raisePos.y - table.raiseSlider.getActor().getPosition().y + table.raiseSlider.getActor().getSize().x / 2) * 100 / (table.raiseSlider.getActor().getSize().x));
        } else if (pherla == TouchPhase.MOVE) {
            // MOVE uses the drag point instead of the down point; the hit test and mapping repeat
            // the BEGAN path.
            Vector2 p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDragPoint();
            Vector2 raisePos = table.raiseBoard.getPosition();
            float x = table.getGroup().getSize().x / 2;
            float y = table.getGroup().getSize().y / 2;
            raisePos.x += x;
            raisePos.y += y;
            Rectangle raiseRect = new Rectangle(raisePos.x - table.raiseBoard.getSize().x / 2, raisePos.y, table.raiseBoard.getSize().x, table.raiseBoard.getSize().y);
            if (!raiseRect.contains(p)) {
                return;
            }
            // The slider actor's width serves as the track length along y. For example, with
            // raisePos.y 100, slider y 20, width 200 and touch y 220, the value is
            // (220-100-20+100)*100/200 = 100. Values outside 0..100 are passed to setValue
            // unclamped.
            table.raiseSlider.setValue((p.y - raisePos.y - table.raiseSlider.getActor().getPosition().y + table.raiseSlider.getActor().getSize().x / 2) * 100 / (table.raiseSlider.getActor().getSize().x));
        }
    }
}
