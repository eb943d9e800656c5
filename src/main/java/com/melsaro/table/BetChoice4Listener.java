/*
 * When a touch ends, sets bet choice 4, hides the action buttons and sends a game.player_bet
 * request whose bet money is the table's raiseMin, then cancels bets and clears turn timers.
 */
package com.melsaro.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

class BetChoice4Listener implements TextListener {
   final PokerTable game;

   BetChoice4Listener(PokerTable game) {
      this.game = game;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if(phase == TouchPhase.END) {
         this.game.betChoice = 4;
         this.game.hideActionButtons();
         RoomInfoRequest request = new RoomInfoRequest();
         // raiseMin is cast to int here, whereas ToggleBetListener sends choice 4 with raiseValue
         // through putLong.
         request.info.putInt("bet_money", Integer.valueOf((int)this.game.raiseMin));
         request.info.putInt("bet_choice", Integer.valueOf(this.game.betChoice));
         request.name = "game.player_bet";
         request.isReady = true;
         this.game.sendRequest(request);
         this.game.cancelBets();
         this.game.clearTurnTimers();
      }

   }
}
