/*
 * Applies a money change for one seat. When findSeat finds the seat, it plays the AN_BAI_RAC sound
 * and sets the seat's money to new_money. For the local player it also copies that value into the
 * cached user money. It then passes the seat and delta_money to the table. A seat with no holder
 * is ignored entirely, including the sound.
 */
package com.b.f.m.tienlen.replay;

import com.game.ui.board.data.ContextHolder;
import com.game.screens.data.UserCache;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.app.audio.SoundPlayer;

class PlayerMoneyHandler
  implements ResultCallback<DataObject>
{
  final TienLenTable table;
  
  PlayerMoneyHandler(TienLenTable table)
  {
    this.table = table;
  }
  
  @Override
  public void onResult(DataObject data)
  {
    DataObject message = new DataObject(data);
    int seat = message.getInt("seat");
    long newMoney = message.getLong("new_money");
    long deltaMoney = message.getLong("delta_money");
    ContextHolder holder = table.findSeat(seat);
    if (holder != null)
    {
      SoundPlayer.playSoundWithVolume("strings/sound.plist", "AN_BAI_RAC", false, 1.0F);
      holder.context.setMoney(newMoney);
      if (seat == table.tableState.mySeat) {
        UserCache.userData.money = newMoney;
      }
      TienLenTable.access$300(table, seat, deltaMoney);
    }
  }
}
