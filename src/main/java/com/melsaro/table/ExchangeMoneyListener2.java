/*
 * When a touch ends, sends a game.request_exchange_money request carrying the local seat; no table
 * state is changed and other touch phases are ignored.
 */
package com.melsaro.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

class ExchangeMoneyListener2 implements TextListener {
   final PokerTable game;

   ExchangeMoneyListener2(PokerTable game) {
      this.game = game;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if(phase == TouchPhase.END) {
         RoomInfoRequest request = new RoomInfoRequest();
         request.name = "game.request_exchange_money";
         // mySeat is read at tap time, so it is the seat last stored by the seat handlers.
         request.info.putInt("seat", Integer.valueOf(this.game.mySeat));
         request.isReady = true;
         this.game.sendRequest(request);
      }

   }
}
