/*
 * Handles a player leaving. If the message's "seat" equals this client's seat, the panel becomes
 * unseated (-1) and the listener gets onLeftSeat; otherwise it gets onPlayerLeft. Both calls carry
 * the current betting flag.
 */
package com.game.screens.choiceroom.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class PlayerLeaveHandler implements ResultCallback
{
    final TablePanel panel;
    
    PlayerLeaveHandler(TablePanel panel)
    {
        this.panel = panel;
    }
    
    public void onResult(DataObject data)
    {
        int seat = data.getInt("seat");
        if (panel.seat == seat)
        {
            panel.seat = -1;
            if (panel.listener != null)
                panel.listener.onLeftSeat(panel.betOpen);
        }
        else
        {
            if (panel.listener != null)
                panel.listener.onPlayerLeft(panel.betOpen);
        }
    }
    
    @Override
    public void onResult(Object message)
    {
        DataObject data = (DataObject)message;
        onResult(data);
    }
}
