/*
 * Handles "new_match" by closing betting and telling the listener whether this client is the host.
 */
package com.game.screens.choiceroom.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class BetResultHandler implements ResultCallback
{
    final TablePanel panel;
    
    BetResultHandler(TablePanel panel)
    {
        this.panel = panel;
    }
    
    public void onResult(DataObject data)
    {
        panel.betOpen = false;
        
        // The seat >= 0 test keeps an unseated client from counting as host: with seat -1 and
        // hostId -1, the comparison alone would be true.
        if (panel.listener != null)
            panel.listener.onNewMatch(panel.seat >= 0 && panel.seat == panel.hostId);
    }
    
    @Override
    public void onResult(Object message)
    {
        DataObject data = (DataObject)message;
        onResult(data);
    }
}
