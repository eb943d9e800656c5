package com.game.table.control;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.app.scene.TextListener;

/**
 * Maps horizontal touches on the exchange board to a value on exchangeSlider, but only while
 * exchangeBoard's scale is exactly 1. The scale-to actions in BoardFadeListener and
 * ExchangeMoneyListener therefore stop input here. BEGAN reads the down point and MOVE the drag
 * point. Both test a hit box around the board centre, then compute the slider value from the touch
 * x.
 */
class DragCardListener implements TextListener {

    final PokerTable table;

    DragCardListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (table.exchangeBoard.getScale() != 1f) {
            return;
        }
        if (pherla == TouchPhase.BEGAN) {
            Vector2 p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDownPoint();
            Vector2 raisePos = table.exchangeBoard.getPosition();
            float x = table.getGroup().getSize().x / 2;
            float y = table.getGroup().getSize().y / 2;
            raisePos.x += x;
            raisePos.y += y;
            // The hit box uses the slider's width and a fixed height of 300, centred on the board,
            // then widened by 40 on each side. A slider 200 wide gives a 280 by 300 rectangle.
            Vector2 raiseSize = new Vector2(table.exchangeSlider.getActor().getSize().x, 300);
            Rectangle raiseRect = new Rectangle(raisePos.x - raiseSize.x / 2 - 40, raisePos.y - raiseSize.y / 2, raiseSize.x + 80, raiseSize.y);
            if (!raiseRect.contains(p)) {
                return;
            }
            // map the touch x across the slider track to a 0..100 value
            table.exchangeSlider.setValue((p.x - (raisePos.x - table.exchangeBoard.getSize().x / 2 + table.exchangeSlider.getActor().getPosition().x - table.exchangeSlider.getActor().getSize().x / 2)) * 100 / (table.exchangeSlider.getActor().getSize().x - 50));
        } else if (pherla == TouchPhase.MOVE) {
            // Same hit box and mapping as BEGAN, driven by the drag point.
            Vector2 p = ((TouchActor) TypeCaster.cast(TouchActor.class, sender)).getDragPoint();
            Vector2 raisePos = table.exchangeBoard.getPosition();
            float x = table.getGroup().getSize().x / 2;
            float y = table.getGroup().getSize().y / 2;
            raisePos.x += x;
            raisePos.y += y;
            Vector2 raiseSize = new Vector2(table.exchangeSlider.getActor().getSize().x, 300);
            Rectangle raiseRect = new Rectangle(raisePos.x - raiseSize.x / 2 - 40, raisePos.y - raiseSize.y / 2, raiseSize.x + 80, raiseSize.y);
            if (!raiseRect.contains(p)) {
                return;
            }
            // The track's left edge is the board centre minus half the board width, plus the
            // slider x minus half the slider width. The track length is the slider width minus 50.
            // For example, centre 400, board width 600, slider x 300 and slider width 250 give a
            // left edge of 275, so touch x 375 yields (375-275)*100/200 = 50.
            table.exchangeSlider.setValue((p.x - (raisePos.x - table.exchangeBoard.getSize().x / 2 + table.exchangeSlider.getActor().getPosition().x - table.exchangeSlider.getActor().getSize().x / 2)) * 100 / (table.exchangeSlider.getActor().getSize().x - 50));

        }
    }
}
