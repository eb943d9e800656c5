/*
 * On touch release, sends a game.exchange_money request with the player's seat and
 * exchangeCurrent. It then queues a scale-to action on exchangeBoard, after which DragCardListener
 * stops accepting drags.
 */
package com.game.table.control;

import com.engine.actions.interval.ScaleToAction;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

class ExchangeMoneyListener implements TextListener {

    final PokerTable table;

    ExchangeMoneyListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            RoomInfoRequest event = new RoomInfoRequest();
            event.name = "game.exchange_money";
            event.info.put("seat", table.mySeat);
            // putLong carries the amount as a long, unlike the put used for the seat.
            event.info.putLong("money_exchange", table.exchangeCurrent);
            event.isReady = true;
            table.send(event);
            table.exchangeBoard.addAction(ScaleToAction.scaleTo(0.2f, 0f));
        }
    }
}
