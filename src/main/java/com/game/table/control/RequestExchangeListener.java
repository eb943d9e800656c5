/*
 * On touch release, sends a game.request_exchange_money request that carries only the player's
 * seat. Unlike ExchangeMoneyListener, it sends no amount and does not touch exchangeBoard.
 */
package com.game.table.control;

import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

class RequestExchangeListener implements TextListener {

    final PokerTable table;

    RequestExchangeListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            RoomInfoRequest event = new RoomInfoRequest();
            event.name = "game.request_exchange_money";
            event.info.put("seat", table.mySeat);
            event.isReady = true;
            table.send(event);
        }
    }
}
