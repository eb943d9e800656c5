/*
 * Resets the table when a new game is announced. It clears chat and round state, hides and
 * detaches all 52 cards, rearranges the seats and returns each player group to its seat. Users who
 * are not the host also see the lobby countdown and begin_text. It reads gameStarting, set by
 * DealCardsHandler, before clearing it.
 */
package com.game.phom.handler;

import com.game.phom.model.GameState;

import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.Transform2D;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;
import com.app.audio.SoundPlayer;
import com.game.actions.LoaderContext;
import com.engine.util.TypeCaster;

class GameStartHandler implements ResultCallback {
    final TalaCardTable screen;
    GameStartHandler(final TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onGameStart(DataObject object) {
        GameState tableState2;
        screen.chatBox.clear();
        // The start sound plays only when gameStarting is still true from a previous deal. Because
        // the flag is cleared right after, a repeated start message plays nothing.
        if(screen.tableState2.gameStarting) {
            SoundPlayer.playSoundWithVolume("strings/sound.plist", "BAT_DAU_GAME", false, 1);
        }
        screen.tableState2.gameStarting = false;
        screen.tableState2.turnData = null;
        screen.tableState2.pendingCards.clear();
        screen.tableState2.deck.setRemaining(0);
        // Card ids 0 to 51 must all exist in cards, because each lookup result is dereferenced.
        for(int i = 0; i < 52; i++) {
            CardActor card = (CardActor)screen.tableState.cards.get(Integer.valueOf(i));
            screen.removeItem(card.getGroup());
            card.getGroup().setVisible(false);
            card.setArrow(false);
            card.setMark(false);
            screen.addTransform(card.getGroup(), new Transform2D(0, 0, 0, 0, 0), false, null, -1, null);
        }
        screen.rearrangeSeats();
        for(int i = 0; i < 4; i++) {
            ContextHolder player = screen.getSeatPlayer(i);
            if(player != null) {
                screen.placeItem((Actor) player.context.getGroup(), i, 0, false);
                player.view.setProperty("tala_player_state", Integer.valueOf(1));
            }
        }
        // Viewers (mySeat below 0) and seated non-hosts with mySeat above 0 get the countdown. For
        // example, mySeat 2 with hostId 0 shows it, mySeat -1 shows it, and mySeat 0 does not.
        if((screen.tableState.mySeat > 0 && screen.tableState.mySeat != screen.tableState.hostId) || screen.tableState.mySeat < 0) {
            screen.gameCenterView.show(15000);
            ((Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, screen.context)).getProperty(0, LoaderContext.class)).getRoot().findActor("begin_text")).setVisible(true);
        }
        tableState2 = screen.tableState2;
        tableState2.highlightCards.clear();
    }

    @Override
    public void onResult(Object object) {
        onGameStart((DataObject) object);
    }
}
