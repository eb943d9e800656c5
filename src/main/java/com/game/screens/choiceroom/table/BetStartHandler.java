/*
 * Handles "deal_card" by opening betting and then calling the listener's onBetStart, so betOpen is
 * already true when onBetStart runs.
 */
package com.game.screens.choiceroom.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class BetStartHandler implements ResultCallback
{
    final TablePanel panel;
    
    BetStartHandler(TablePanel panel)
    {
        this.panel = panel;
    }
    
    public void onResult(DataObject data)
    {
        panel.betOpen = true;
        if (panel.listener != null)
            panel.listener.onBetStart();
    }
    
    @Override
    public void onResult(Object message)
    {
        DataObject data = (DataObject)message;
        onResult(data);
    }
}
