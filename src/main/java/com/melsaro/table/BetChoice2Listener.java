/*
 * When a touch ends, stores bet choice 2 on the PokerTable, hides the action buttons and sends it
 * as a game.player_bet request, then cancels bets and clears turn timers.
 */
package com.melsaro.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

class BetChoice2Listener implements TextListener {
   final PokerTable game;

   BetChoice2Listener(PokerTable game) {
      this.game = game;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      // Other touch phases are ignored, so nothing is sent until the touch ends.
      if(phase == TouchPhase.END) {
         this.game.betChoice = 2;
         this.game.hideActionButtons();
         RoomInfoRequest request = new RoomInfoRequest();
         request.info.putInt("bet_money", Integer.valueOf(0));
         request.info.putInt("bet_choice", Integer.valueOf(this.game.betChoice));
         request.name = "game.player_bet";
         request.isReady = true;
         this.game.sendRequest(request);
         this.game.cancelBets();
         this.game.clearTurnTimers();
      }

   }
}
