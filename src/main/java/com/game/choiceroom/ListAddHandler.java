/*
 * Adds the card code of each live BalanceRequest-coded message to LoginManager.items, skipping
 * codes already present; messages with isLive false are ignored.
 */
package com.game.choiceroom;

import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.BalanceRequest;
import com.b.model.BaseMessage;

class ListAddHandler implements ResultCallback { final LoginManager owner;
  
  ListAddHandler(LoginManager owner) { this.owner = owner; }
  
  public void onAddItem(BaseMessage message)
  {
    BalanceRequest itemMsg = (BalanceRequest)TypeCaster.cast(BalanceRequest.class, message);
    if (itemMsg.isLive)
    {
      boolean exists = false;
      // This is a linear scan with equals that keeps going after a match, so it makes one full
      // pass over items per message.
      for (int i = 0; i < this.owner.items.size; i++) {
        if (((String)this.owner.items.get(i)).equals(itemMsg.cardCode)) {
          exists = true;
        }
      }
      if (!exists) {
        this.owner.items.add(itemMsg.cardCode);
      }
    }
  }
  
  @Override
  public void onResult(Object result) {
    onAddItem((BaseMessage)result);
  }
}
