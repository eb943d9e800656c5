/*
 * Handles "player_seat". When "can_seat" is 1, the panel takes the given seat and host and calls
 * onSeated. Afterwards, whenever the panel is seated, host or player controls are shown, so a
 * refused request still refreshes the controls of a client that is already seated.
 */
package com.game.screens.choiceroom.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class SeatHandler implements ResultCallback
{
    final TablePanel panel;
    
    SeatHandler(TablePanel panel)
    {
        this.panel = panel;
    }
    
    public void onResult(DataObject data)
    {
        int canSeat = data.getInt("can_seat");
        if (canSeat == 1)
        {
            panel.seat = data.getInt("seat");
            panel.hostId = data.getInt("host_id");
            if (panel.listener != null)
                panel.listener.onSeated(panel.betOpen);
        }

        if (panel.listener != null && panel.seat >= 0)
        {
            if (panel.seat == panel.hostId)
                panel.listener.showHostControls(panel.betOpen);
            else
                panel.listener.showPlayerControls(panel.betOpen);
        }
    }
    
    @Override
    public void onResult(Object message)
    {
        DataObject data = (DataObject)message;
        onResult(data);
    }
}
