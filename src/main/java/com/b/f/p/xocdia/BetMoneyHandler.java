package com.b.f.p.xocdia;

import com.badlogic.gdx.math.j;
import com.badlogic.gdx.utils.Array;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class BetMoneyHandler implements ResultCallback {
  final XocDiaTable game;

  BetMoneyHandler(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  public void handle(DataObject origin) {
    Array<Integer> pendingCells = new Array<>();
    pendingCells.add(0);
    pendingCells.add(1);
    pendingCells.add(2);
    pendingCells.add(5);
    pendingCells.add(4);
    pendingCells.add(3);
    this.game.animateChips(0, origin.getLong("money_big_even"), j.c, 0, -1, false, false);
    this.game.animateChips(0, origin.getLong("money_big_odd"), j.c, 1, -1, false, false);
    this.game.animateChips(0, origin.getLong("money_small_0"), j.c, 2, -1, false, false);
    this.game.animateChips(0, origin.getLong("money_small_1"), j.c, 5, -1, false, false);
    this.game.animateChips(0, origin.getLong("money_small_3"), j.c, 4, -1, false, false);
    this.game.animateChips(0, origin.getLong("money_small_4"), j.c, 3, -1, false, false);
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
