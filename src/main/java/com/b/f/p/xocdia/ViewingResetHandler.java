/*
 * Applies a server message to the table and, when the local player holds no seat, switches the
 * layout to viewing mode, replays each area's chips from seatStates and refreshes the dealer
 * buttons.
 */
package com.b.f.p.xocdia;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class ViewingResetHandler implements ResultCallback {
  final XocDiaTable game;

  ViewingResetHandler(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  public void handle(DataObject origin) {
    this.game.applyMessage(origin);
    origin.getInt("seat");
    origin.getInt("reason");
    // A negative mySeat, or one above seatCount, counts as watching rather than playing.
    if (this.game.roomState.mySeat < 0 || this.game.roomState.mySeat > this.game.seatCount) {
      LoaderContext loaderContext = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.game.container)).getProperty(0, LoaderContext.class);
      ((Actor) loaderContext.getRoot().findChild("viewing")).setVisible(true);
      ((Actor) loaderContext.getRoot().findChild("user_play_buttons")).setVisible(false);
      // Areas are replayed in order 0, 1, 2, 5, 4, 3, the order BetMoneyHandler uses.
      Array<Integer> seats = new Array<>();
      seats.add(0);
      seats.add(1);
      seats.add(2);
      seats.add(5);
      seats.add(4);
      seats.add(3);
      for (Integer seat : seats) {
        // Each area's startTime is passed where BetMoneyHandler passes a money total, and the last
        // flag is true here instead of false.
        this.game.animateChips(0, ((TimePair) this.game.seatStates.get(seat)).startTime, Vector2.Zero, seat.intValue(), -1, false, true);
      }
      this.game.updateDealerButtons();
    }
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
