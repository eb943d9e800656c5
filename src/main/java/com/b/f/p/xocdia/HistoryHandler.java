/*
 * Draws the server's list_history into the child images of the history_container node. Every child
 * is hidden first, then slots are filled through setEllipseFrame with one int history value each.
 * Short histories fill from the first slot; longer ones keep only the newest entries.
 */
package com.b.f.p.xocdia;

import com.game.actions.LoaderContext;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;
import com.badlogic.gdx.utils.Array;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class HistoryHandler implements ResultCallback {
  final XocDiaTable game;

  HistoryHandler(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  public void handle(DataObject origin) {
    Array history = new Array(origin.getIntArray("list_history"));
    Actor historyContainer = (Actor) ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.game.container))
        .getProperty(0, LoaderContext.class)).getRoot().findChild("history_container");
    // Slots that the loops below never reach stay hidden.
    for (int i = 0; i < historyContainer.getChildCount(); i++) {
      ((Actor) historyContainer.getChildren().get(i)).setVisible(false);
    }
    int i = 0;
    // A shorter history fills slots from the front: 3 entries and 10 slots fill slots 0 to 2.
    if (history.size < historyContainer.getChildCount()) {
      while (i < history.size) {
        this.game.setEllipseFrame((AsyncImage) historyContainer.getChildren().get(i), ((Number) history.get(i)).intValue());
        i++;
      }
      return;
    }
    // Not enough slots: fill from the last slot backwards with the newest entries
    int child = historyContainer.getChildCount() - 1;
    // The loop stops on the slot index, not the entry index: 12 entries and 10 slots put entries
    // 11 down to 2 into slots 9 down to 0, skipping the two oldest; equal counts fill every slot
    // in order.
    for (int entry = history.size - 1; child >= 0; entry--) {
      this.game.setEllipseFrame((AsyncImage) historyContainer.getChildren().get(child), ((Number) history.get(entry)).intValue());
      child--;
    }
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
