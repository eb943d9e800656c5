/*
 * Server callback for a seat update: onResult passes the DataObject to handleSeatUpdate, which
 * applies the seat info and, if a player now sits at the given seat, rebuilds that seat's bet
 * label. The rebuild follows the same steps as the loop in SeatJoinedHandler but for one seat,
 * choosing labelbetRight or labelbetLeft from the seat's position relative to the local player.
 */
package com.melsaro.table;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class SeatUpdateHandler implements ResultCallback {
   final PokerTable game;

   SeatUpdateHandler(PokerTable game) {
      this.game = game;
   }

   public void handleSeatUpdate(DataObject data) {
      // applySeatInfo runs before the seat lookup, so the occupancy check below comes after the
      // update is applied.
      this.game.applySeatInfo(data);
      LoaderContext loader = (LoaderContext)((DataContainer)this.game.group).getProperty(0, LoaderContext.class);
      Actor gameCenter = (Actor)loader.getRoot().findActor("game_center");
      int seat = data.getInt("seat");
      // An empty seat gets no label work at all.
      if(this.game.getSeatPlayer(seat) != null) {
         boolean visible = this.game.table.seats[seat].getGroup().isVisible();
         String label = this.game.table.seats[seat].getLabel();
         // position of the seat counted from the local player's seat
         int relativeSeat = (seat + this.game.table.seatCount - this.game.mySeat) % this.game.table.seatCount;
         this.game.clearSeat(this.game.table.seats[seat].getGroup());
         gameCenter.removeActor(this.game.table.seats[seat].getGroup());
         Actor betLabel;
         // E.g. with 6 seats and mySeat 0 the threshold is 6/2+0 = 3, so seats 3 to 5 use
         // labelbetRight and seats 0 to 2 labelbetLeft.
         if(relativeSeat >= this.game.table.seatCount / 2 + this.game.table.seatCount % 2 && relativeSeat != this.game.table.seatCount) {
            betLabel = LoaderContext.createActor((ca)loader.getResources().get("labelbetRight"), null, null);
            gameCenter.addActor(betLabel);
            this.game.placeActor(betLabel, seat, 6, true);
            this.game.table.seats[seat].addActor(betLabel);
            // Visibility is copied from the seat group as captured before it was cleared.
            betLabel.setVisible(visible);
            this.game.table.seats[seat].setLabel(label);
         } else {
            betLabel = LoaderContext.createActor((ca)loader.getResources().get("labelbetLeft"), null, null);
            gameCenter.addActor(betLabel);
            this.game.placeActor(betLabel, seat, 6, true);
            this.game.table.seats[seat].addActor(betLabel);
            betLabel.setVisible(visible);
            this.game.table.seats[seat].setLabel(label);
         }
      }

   }

   @Override
   public void onResult(Object result) {
      this.handleSeatUpdate((DataObject)result);
   }
}
