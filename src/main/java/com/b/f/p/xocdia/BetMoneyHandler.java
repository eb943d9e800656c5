/*
 * Turns a server result holding six bet totals into chip animations on the table, one animateChips
 * call per betting area, each starting from Vector2.Zero with the same fixed flags.
 */
package com.b.f.p.xocdia;

import com.badlogic.gdx.math.Vector2;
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
    // Keys map to fixed area indices: money_big_even to 0, money_big_odd to 1, money_small_0 to 2,
    // money_small_1 to 5, money_small_3 to 4 and money_small_4 to 3.
    this.game.animateChips(0, origin.getLong("money_big_even"), Vector2.Zero, 0, -1, false, false);
    this.game.animateChips(0, origin.getLong("money_big_odd"), Vector2.Zero, 1, -1, false, false);
    this.game.animateChips(0, origin.getLong("money_small_0"), Vector2.Zero, 2, -1, false, false);
    this.game.animateChips(0, origin.getLong("money_small_1"), Vector2.Zero, 5, -1, false, false);
    this.game.animateChips(0, origin.getLong("money_small_3"), Vector2.Zero, 4, -1, false, false);
    this.game.animateChips(0, origin.getLong("money_small_4"), Vector2.Zero, 3, -1, false, false);
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
