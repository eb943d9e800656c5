/*
 * Records the new host_id and makes the host's seat context the only active one. Every seat is
 * deactivated first, then each occupied seat is set active exactly when its index equals hostId.
 */
package com.game.phom.handler;

import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.b.model.DataObject;

class HostChangeHandler implements ResultCallback {
    final TalaCardTable screen;
    HostChangeHandler(TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onHostChanged(DataObject object) {
        DataObject d = new DataObject(object);
        int hostId = d.getInt("host_id");
        screen.tableState.hostId = hostId;
        for(int i = 0; i < screen.tableState.seats.size; i++) {
            ((ContextHolder)screen.tableState.seats.get(i)).context.setActive(false);
        }
        // Empty seats keep the inactive state from the first loop, so a host_id that points at an
        // empty seat leaves no seat active.
        for(int i = 0; i < screen.tableState.seats.size; i++) {
            ContextHolder player = screen.getSeatPlayer(i);
            if(player != null) {
                player.context.setActive(i == hostId);
            }
        }
    }

    @Override
    public void onResult(Object object) {
        onHostChanged((DataObject) object);
    }
}
