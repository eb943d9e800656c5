/*
 * Removes the leaving player and shows the viewing label if the local user now has no seat. When
 * one seated player remains and no dealt round is running, the game center view and begin_text are
 * hidden.
 */
package com.game.phom.handler;

import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.b.model.DataObject;
import com.game.actions.LoaderContext;
import com.engine.util.TypeCaster;

class PlayerLeaveHandler implements ResultCallback {
    final TalaCardTable screen;
    PlayerLeaveHandler(TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onPlayerLeft(DataObject object) {
        int i;
        DataObject d = new DataObject(object);
        screen.removePlayer(d);
        // mySeat is read after removePlayer has run, so it reflects any seat change that
        // removePlayer made.
        if(screen.tableState.mySeat < 0) {
            ((Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, screen.context)).getProperty(0, LoaderContext.class)).getRoot().findActor("viewing")).setVisible(true);
        }
        // Counts seats with a non-null view. For example, views on seats 0 and 2 give 2, so
        // nothing is hidden.
        int n_player = 0;
        for(i = 0; i < screen.tableState.seats.size; i++) {
            if(((ContextHolder)screen.tableState.seats.get(i)).view != null) {
                n_player++;
            }
        }
        // gameStarting is set by DealCardsHandler and cleared on game start or reset, so this
        // branch fires only while no dealt round is running.
        if(n_player == 1 && !screen.tableState2.gameStarting) {
            screen.gameCenterView.hide();
            ((Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, screen.context)).getProperty(0, LoaderContext.class)).getRoot().findActor("begin_text")).setVisible(false);
        }
    }

    @Override
    public void onResult(Object object) {
        onPlayerLeft((DataObject) object);
    }
}
