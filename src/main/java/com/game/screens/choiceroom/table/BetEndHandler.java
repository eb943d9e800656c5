/*
 * Handles "reset_match" by closing betting. When this client holds a seat, the listener is then
 * told to show host controls with betting off, whether or not that seat is the host.
 */
package com.game.screens.choiceroom.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class BetEndHandler implements ResultCallback
{
    final TablePanel panel;
    
    BetEndHandler(TablePanel panel)
    {
        this.panel = panel;
    }
    
    public void onResult(DataObject data)
    {
        panel.betOpen = false;
            
        if (panel.seat >= 0 && panel.listener != null)
            panel.listener.showHostControls(false);
    }
    
    @Override
    public void onResult(Object message)
    {
        DataObject data = (DataObject)message;
        onResult(data);
    }
}
