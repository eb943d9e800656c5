/*
 * Server callback for a player leaving a seat: handleSeatLeave shows the viewing label when
 * tableState has no seat, switches the leaver's widget to viewing mode and applies the leave info.
 * If the leaver is the seated local player it turns both cards face down, moves them off the seat,
 * hides the exchange button, resets the turn and may show a toast for the reason; for anyone else
 * it only moves the cards away.
 */
package com.melsaro.table;

import com.app.ui.Actor;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.b.callback.ResultCallback;
import com.game.choiceroom.ToastPopup;
import com.b.model.DataObject;

class SeatLeaveHandler implements ResultCallback {
   final PokerTable game;

   SeatLeaveHandler(PokerTable game) {
      this.game = game;
   }

   public void handleSeatLeave(DataObject data) {
      if(this.game.tableState.mySeat < 0) {
         LoaderContext loader = (LoaderContext)((DataContainer)this.game.group).getProperty(0, LoaderContext.class);
         Actor viewingLabel = (Actor)loader.getRoot().findActor("viewing");
         viewingLabel.setVisible(true);
      }

      int seat = data.getInt("seat");
      int reason = data.getInt("reason");
      // The view mode is changed before applyLeaveInfo runs, and only when a player is found at
      // the seat.
      if(this.game.getSeatPlayer(seat) != null) {
         ((ButtonWidget)this.game.getSeatPlayer(seat).context).mode = ViewMode.__VIEWING__;
      }

      this.game.applyLeaveInfo(data);
      // Both conditions are needed: when seated is already false, a match on mySeat takes the
      // other-player branch.
      if(seat == this.game.mySeat && this.game.seated) {
         this.game.seated = false;
         this.game.table.cardSlots[seat][0].setFaceDown(true);
         // Each card is snapped to the local seat first, then sent to seat index seatCount, one
         // past the last seat.
         this.game.placeActor(this.game.table.cardSlots[seat][0].getGroup(), this.game.mySeat, 4, true);
         // Only the first card's move is animated and carries ClearSeatCardsTask, which hides both
         // cards, including the second one placed directly below.
         this.game.placeActorAnimated(this.game.table.cardSlots[seat][0].getGroup(), this.game.table.seatCount, 4, false, null, 0.0F, new ClearSeatCardsTask(this, seat));
         this.game.table.cardSlots[seat][1].setFaceDown(true);
         this.game.placeActor(this.game.table.cardSlots[seat][1].getGroup(), this.game.mySeat, 4, true);
         this.game.placeActor(this.game.table.cardSlots[seat][1].getGroup(), this.game.table.seatCount, 4, false);
         this.game.exchangeButtonImage.setVisible(false);
         this.game.resetTurn();
         // Reasons 4 and 6 each pick a localized toast shown for 2 seconds; other reasons show
         // nothing.
         if(reason == 4) {
            ToastPopup.getInstance().showText(this.game.localize("NOT_ENOUGHT_MONEY_PLAY"), 2.0F);
         } else if(reason == 6) {
            ToastPopup.getInstance().showText(this.game.localize("CONNECT_NOT_SAVE"), 2.0F);
         }
      } else {
         // For another player the cards keep their face state and go to index seatCount, with
         // ClearSeatCardsAltTask passed to the animated move to hide both.
         this.game.placeActorAnimated(this.game.table.cardSlots[seat][0].getGroup(), this.game.table.seatCount, 4, false, null, 0.0F, new ClearSeatCardsAltTask(this, seat));
         this.game.placeActor(this.game.table.cardSlots[seat][1].getGroup(), this.game.table.seatCount, 4, false);
      }

   }

   @Override
   public void onResult(Object result) {
      this.handleSeatLeave((DataObject)result);
   }
}
