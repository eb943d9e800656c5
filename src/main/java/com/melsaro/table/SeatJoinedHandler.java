/*
 * Server callback for a seat-join result: onResult casts it to a DataObject for handleSeatJoin.
 * That method applies the room info, refreshes the seats and hides the viewing label once
 * tableState has a seat; if can_seat is 1 it marks the local player seated, shows its turn and
 * exchange controls and stores its seat, state and join money. It then rebuilds the bet label of
 * every occupied seat, picking a right- or left-facing layout from the seat's position relative to
 * mySeat.
 */
package com.melsaro.table;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class SeatJoinedHandler implements ResultCallback {
   final PokerTable game;

   SeatJoinedHandler(PokerTable game) {
      this.game = game;
   }

   public void handleSeatJoin(DataObject data) {
      this.game.applyRoomInfo(data);
      this.game.refreshSeats4();
      // Checked only after applyRoomInfo and refreshSeats4 have run; a negative seat leaves the
      // viewing label as it is.
      if(this.game.tableState.mySeat >= 0) {
         LoaderContext viewLoader = (LoaderContext)((DataContainer)this.game.getGroup()).getProperty(0, LoaderContext.class);
         Actor viewingLabel = (Actor)viewLoader.getRoot().findActor("viewing");
         viewingLabel.setVisible(false);
      }

      if(data.getInt("can_seat") == 1) {
         this.game.seated = true;
         PokerTable.showTurnButtons(this.game, true);
         this.game.exchangeButtonImage.setVisible(true);
         // Stored before the label loop below, which needs the new seat to compute each relative
         // position.
         this.game.mySeat = data.getInt("seat");
         this.game.placeActor(this.game.exchangeButtonImage, this.game.mySeat, 10, true);
         this.game.seatState = data.getInt("state");
         // State 1 enables the buttons and then hides the action buttons; any other state leaves
         // both as they were.
         if(this.game.seatState == 1) {
            PokerTable.setButtonsEnabled(this.game, true);
            this.game.hideActionButtons();
         }

         // The join money goes to the player context at the seat just stored.
         long moneyJoin = data.getLong("money_join");
         this.game.getSeatPlayer(this.game.mySeat).context.setMoney(moneyJoin);
      }

      LoaderContext loader = (LoaderContext)((DataContainer)this.game.group).getProperty(0, LoaderContext.class);
      Actor gameCenter = (Actor)loader.getRoot().findActor("game_center");

      for(int seat = 0; seat < this.game.table.seatCount; ++seat) {
         if(this.game.getSeatPlayer(seat) != null) {
            // Visibility and label text are captured before clearSeat and removeActor, then
            // reapplied to the rebuilt seat so the refresh keeps what was shown.
            boolean visible = this.game.table.seats[seat].getGroup().isVisible();
            String label = this.game.table.seats[seat].getLabel();
            // position of the seat counted from the local player's seat
            int relativeSeat = (seat + this.game.table.seatCount - this.game.mySeat) % this.game.table.seatCount;
            this.game.clearSeat(this.game.table.seats[seat].getGroup());
            gameCenter.removeActor(this.game.table.seats[seat].getGroup());
            Actor betLabel;
            // E.g. with 9 seats and mySeat 2, seat 0 gives (0+9-2)%9 = 7 against a threshold of
            // 9/2+9%2 = 5, so it takes labelbetRight; seat 4 gives 2 and takes labelbetLeft.
            if(relativeSeat >= this.game.table.seatCount / 2 + this.game.table.seatCount % 2 && relativeSeat != this.game.table.seatCount) {
               betLabel = LoaderContext.createActor((ca)loader.getResources().get("labelbetRight"), null, null);
               gameCenter.addActor(betLabel);
               // Both branches add the new label to game_center, place it for this seat and attach
               // it to the seat; only the resource differs.
               this.game.placeActor(betLabel, seat, 6, true);
               betLabel.setVisible(visible);
               this.game.table.seats[seat].addActor(betLabel);
               this.game.table.seats[seat].setLabel(label);
            } else {
               betLabel = LoaderContext.createActor((ca)loader.getResources().get("labelbetLeft"), null, null);
               gameCenter.addActor(betLabel);
               this.game.placeActor(betLabel, seat, 6, true);
               betLabel.setVisible(visible);
               this.game.table.seats[seat].addActor(betLabel);
               this.game.table.seats[seat].setLabel(label);
            }
         }
      }

   }

   @Override
   public void onResult(Object result) {
      this.handleSeatJoin((DataObject)result);
   }
}
