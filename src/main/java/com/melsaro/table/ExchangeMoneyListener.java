/*
 * On touch release, sends a "game.exchange_money" request with mySeat and the chosen
 * exchangeValue, then shrinks the exchange board with a ScaleToAction.
 */
package com.melsaro.table;

import com.engine.actions.interval.ScaleToAction;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

class ExchangeMoneyListener implements TextListener {
  final PokerTable owner;
  ExchangeMoneyListener(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void onEvent(Object sender, TouchPhase phase) {
            if (phase == TouchPhase.END) {
                RoomInfoRequest roomInfoRequest = new RoomInfoRequest();
                roomInfoRequest.name = "game.exchange_money";
                roomInfoRequest.info.putInt("seat", Integer.valueOf(owner.mySeat));
                roomInfoRequest.info.putLong("money_exchange", Long.valueOf(owner.exchangeValue));
                roomInfoRequest.isReady = true;
                owner.sendRequest(roomInfoRequest);
                // Once the board's scale leaves 1, DragSliderListener stops moving the exchange
                // slider.
                owner.exchangeBoard.addAction(ScaleToAction.scaleTo(0.2f, 0.0f));
            }
        }
    }
