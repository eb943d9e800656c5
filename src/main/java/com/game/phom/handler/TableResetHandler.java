/*
 * Returns the table to its idle state. It clears highlights, gameStarting, turnData, the deck
 * count, pendingCards and chat, and hides the bottom bar. Every seated player group goes back to
 * its seat with tala_player_state 1, and all 52 cards are hidden and detached with an all-zero
 * transform. Unlike GameStartHandler, it does not rearrange seats, play a sound or show the
 * countdown.
 */
package com.game.phom.handler;

import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.Transform2D;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;

class TableResetHandler implements ResultCallback {
    final TalaCardTable screen;
    TableResetHandler(TalaCardTable screen) {
    	this.screen = screen;
    }
    
    public void onTableReset(DataObject message) {
        int i;
        screen.tableState2.highlightCards.clear();
        // Clearing gameStarting here means the next GameStartHandler call plays no start sound.
        screen.tableState2.gameStarting = false;
        screen.tableState2.turnData = null;
        screen.tableState2.deck.setRemaining(0);
        screen.tableState2.pendingCards.clear();
        screen.chatBox.clear();
        screen.moveBottomBar(false, false);
        for(i = 0; i < 4; i++) {
            ContextHolder player = screen.getSeatPlayer(i);
            if(player != null) {
                screen.placeItem((Actor) player.context.getGroup(), i, 0, false);
                player.view.setProperty("tala_player_state", Integer.valueOf(1));
            }
        }
        // Card ids 0 to 51 must all be present in cards, because each lookup result is
        // dereferenced.
        for(i = 0; i < 52; i++) {
            CardActor card = (CardActor)screen.tableState.cards.get(Integer.valueOf(i));
            screen.removeItem(card.getGroup());
            card.getGroup().setVisible(false);
            card.setArrow(false);
            card.setMark(false);
            screen.addTransform(card.getGroup(), new Transform2D(0, 0, 0, 0, 0), false, null, -1, null);
        }
    }

    @Override
    public void onResult(Object object) {
        onTableReset((DataObject) object);
    }
}
