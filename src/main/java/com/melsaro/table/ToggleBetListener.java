/*
 * Two-tap raise control: the first tap sets bettingPending and shows the raise sliders, which also
 * lets DragTouchListener move the slider; the second tap hides them and sends a game.player_bet
 * request with bet choice 4 and raiseValue as the bet money.
 */
package com.melsaro.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

class ToggleBetListener implements TextListener {
   final PokerTable game;

   ToggleBetListener(PokerTable game) {
      this.game = game;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if(phase == TouchPhase.END) {
    	 //switch flag
         this.game.bettingPending = !this.game.bettingPending;
         if(this.game.bettingPending) {
            PokerTable.showRaiseSliders(this.game, true);
         } else {
            this.game.betChoice = 4;
            PokerTable.showRaiseSliders(this.game, false);
            this.game.hideActionButtons();
            RoomInfoRequest request = new RoomInfoRequest();
            // Sent through putLong, unlike the int amount in BetChoice4Listener.
            request.info.putLong("bet_money", Long.valueOf(this.game.raiseValue));
            request.info.putInt("bet_choice", Integer.valueOf(this.game.betChoice));
            request.name = "game.player_bet";
            request.isReady = true;
            this.game.sendRequest(request);
            this.game.cancelBets();
            this.game.clearTurnTimers();
         }
      }

   }
}
