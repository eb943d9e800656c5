/*
 * Shows that a seat passed its turn, but only when can_skip is 1. The seat comes from the id key.
 * Its position offset is reset, the arrow is hidden, and a SKIP bubble in WHITE and BLACK appears
 * near its panel. If the local player skipped, both action buttons are dimmed and the selected
 * cards are reset first.
 */
package com.b.f.m.tienlen.replay;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.game.ui.board.data.ContextHolder;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.game.net.Alignment;
import com.app.ui.Actor;

class SkipNoticeHandler
  implements ResultCallback<DataObject>
{
  final TienLenTable table;
  
  SkipNoticeHandler(TienLenTable table)
  {
    this.table = table;
  }
  
  @Override
  public void onResult(DataObject data)
  {
    DataObject message = new DataObject(data);
    int seat = message.getInt("id");
    if (message.getInt("can_skip") == 1)
    {
      // Only the local player's own skip touches the buttons and the selection.
      if (table.tableState.mySeat == seat)
      {
        ((Actor)table.scene.getNamedNodes().get("button_danh")).setColorAlpha(150);
        ((Actor)table.scene.getNamedNodes().get("button_boluot")).setColorAlpha(150);
        table.resetSelectedCards();
      }
      table.setSeatPosition(seat, 0.0F, 0.0F);
      ((Actor)table.scene.getNamedNodes().get("arrow")).setVisible(false);
      ContextHolder holder = table.findSeat(seat);
      if (holder != null)
      {
        // The bubble sits 10 right and 85 up from the panel actor, e.g. a panel at (200, 40) gives
        // (210, 125).
        Vector2 position = new Vector2(holder.context.getActor().getPosition().x + 10.0F, holder.context.getActor().getPosition().y + 85.0F);
        table.seatBottom.showColoredBubble(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("SKIP"), position, Alignment.CENTER, Color.WHITE, Color.BLACK, 0, 0.0F, 1.0F).setScale(0.8F);
      }
    }
  }
}
