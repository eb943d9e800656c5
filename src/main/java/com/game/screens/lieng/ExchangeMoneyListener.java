/*
 * On touch end, sends a "game.exchange_money" request with the player's seat and exchangeValue
 * stored as a long. It then starts a ScaleToAction that takes exchangeBoard's scale to 0.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.engine.actions.interval.ScaleToAction;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;

class ExchangeMoneyListener implements TextListener {

    final LiengTable owner;

    ExchangeMoneyListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            RoomInfoRequest request = new RoomInfoRequest();
            request.name = "game.exchange_money";
            request.info.put("seat", owner.mySeat);
            request.info.putLong("money_exchange", owner.exchangeValue);
            request.isReady = true;
            owner.onData(request);
            owner.exchangeBoard.addAction(ScaleToAction.scaleTo(0.2f, 0));
        }
    }
}
