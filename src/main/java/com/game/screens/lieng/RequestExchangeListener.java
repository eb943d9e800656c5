/*
 * On touch end, sends a "game.request_exchange_money" request that carries only the player's seat
 * and no amount. It differs from the "game.exchange_money" request that ExchangeMoneyListener
 * sends with exchangeValue.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;

class RequestExchangeListener implements TextListener {

    final LiengTable owner;

    RequestExchangeListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            RoomInfoRequest request = new RoomInfoRequest();
            request.name = "game.request_exchange_money";
            request.info.put("seat", owner.mySeat);
            request.isReady = true;
            owner.onData(request);
        }
    }
}
