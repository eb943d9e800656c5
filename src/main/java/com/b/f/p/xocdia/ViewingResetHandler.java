package com.b.f.p.xocdia;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.badlogic.gdx.math.j;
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
    this.game.removePlayer(origin);
    origin.getInt("seat");
    origin.getInt("reason");
    if (this.game.tableState.selectedIndex < 0 || this.game.tableState.selectedIndex > this.game.seatCount) {
      LoaderContext loaderContext = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.game.group)).getProperty(0, LoaderContext.class);
      ((Actor) loaderContext.getRoot().findActor("viewing")).setVisible(true);
      ((Actor) loaderContext.getRoot().findActor("user_play_buttons")).setVisible(false);
      Array<Integer> seats = new Array<>();
      seats.add(0);
      seats.add(1);
      seats.add(2);
      seats.add(5);
      seats.add(4);
      seats.add(3);
      for (Integer seat : seats) {
        this.game.animateChips(0, ((TimePair) this.game.seatStates.get(seat)).startTime, j.c, seat.intValue(), -1, false, true);
      }
      this.game.refreshBetOrder();
    }
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
