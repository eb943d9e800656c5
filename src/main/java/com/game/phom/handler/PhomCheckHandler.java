/*
 * Stores a phom-check result as lastFinish, refreshes every seat and updates haphom_button for the
 * local seat only. Having phom, by the is_have_phom flag or a non-empty list_phom, sets the phase
 * to _my_turn_to_ha_phom, starts a show_phom_time timer and turns the button on. Otherwise the
 * button is turned off only when is_more_fight_turn is 0, and left as it was for any other value.
 */
package com.game.phom.handler;

import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.b.model.DataObject;
import com.game.phom.model.TurnPhase;

class PhomCheckHandler implements ResultCallback {
    final TalaCardTable screen;
    PhomCheckHandler(TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onPhomCheck(DataObject object) {
        DataObject d = new DataObject(object);
        screen.tableState2.lastFinish = d;
        int seat = d.getInt("seat");
        for(int i = 0; i < screen.tableState.seats.size; i++) {
            ((ContextHolder)screen.tableState.seats.get(i)).context.refresh();
        }
        if(seat == screen.tableState.mySeat) {
            if(d.getBool("is_have_phom") || d.getIntArray("list_phom").size > 0) {
                screen.tableState2.phase = TurnPhase._my_turn_to_ha_phom;
                // The timer is in seconds, so a show_phom_time of 15000 gives 15.0. It starts only
                // when the seat has a view.
                if(screen.getSeatPlayer(seat).view != null) {
                    screen.getSeatPlayer(seat).context.startTimer(100, ((float)screen.tableState2.matchSettings.getInt("show_phom_time")) / 1000.f);
                }
                ((PlayButton)screen.tableState2.uiRoot.findActor("haphom_button")).setActive(true);
            } else if(d.getInt("is_more_fight_turn") == 0) {
                ((PlayButton)screen.tableState2.uiRoot.findActor("haphom_button")).setActive(false);
            }
        }
    }

    @Override
    public void onResult(Object object) {
        onPhomCheck((DataObject) object);
    }
}
