/*
 * Handles "new_player" by taking any "host_id" it carries as the new host. If this client is
 * seated, the listener then shows host controls when the seat matches the host, and player
 * controls when it does not, both with the current betting flag.
 */
package com.game.screens.choiceroom.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class HostChangeHandlerC implements ResultCallback
{
    final TablePanel panel;
    
    HostChangeHandlerC(TablePanel panel)
    {
        this.panel = panel;
    }
    
    public void onResult(DataObject data)
    {
        if (data.hasKey("host_id"))
        {
            panel.hostId = data.getInt("host_id");
            if (panel.listener != null && panel.seat >= 0)
            {
                if (panel.seat == panel.hostId)
                    panel.listener.showHostControls(panel.betOpen);
                else
                    panel.listener.showPlayerControls(panel.betOpen);
            }
        }
    }
    
    @Override
    public void onResult(Object message)
    {
        DataObject data = (DataObject)message;
        onResult(data);
    }
}
