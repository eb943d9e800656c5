/*
 * Handles the deal message that starts a round. It clears the chat and lobby UI, marks every
 * seated player with tala_player_state 1, stores the message as the round's match settings and
 * deals the local player's cards face up with staggered animations. It then sets the turn phase
 * and action buttons, starts the first turn's timer and animates nine face-down cards to each
 * other occupied seat. Opponent cards are taken in order from tableState2.dealtCards through one
 * running index k shared by all seats. It ends by setting gameStarting, which GameStartHandler and
 * PlayerLeaveHandler read.
 */
package com.game.phom.handler;

import com.game.phom.model.GameState;

import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;
import com.badlogic.gdx.utils.Array;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.ShowAction;
import com.game.actions.LoaderContext;
import com.engine.util.TypeCaster;
import com.game.phom.model.TurnPhase;

class DealCardsHandler implements ResultCallback {
    final TalaCardTable screen;
    DealCardsHandler(TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onDealCards(DataObject object) {
        GameState tableState2;
        int i, j;
        com.badlogic.gdx.utils.a_2 deck;
        screen.chatBox.clear();
        screen.gameCenterView.hide();
        ((Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, screen.context)).getProperty(0, LoaderContext.class)).getRoot().findActor("begin_text")).setVisible(false);
        // Seats 0 to 3 are checked, and a seat whose getSeatPlayer result is null is skipped.
        for(i = 0; i < 4; i++) {
            ContextHolder player = screen.getSeatPlayer(i);
            if(player != null) {
                player.view.setProperty("tala_player_state", Integer.valueOf(1));
            }
        }
        screen.refreshPlayers();
        int k = 0;
        // The copy becomes matchSettings, whose draw_time, fight_time and show_phom_time are read
        // later by the turn and phom timers.
        DataObject d2 = new DataObject(object);
        screen.tableState2.matchSettings = d2;
        screen.tableState2.deck.setRemaining(d2.getInt("number_card_remain"));
        // A negative mySeat means the local user is only watching, so no own hand, bottom bar or
        // button state is set up.
        if(screen.tableState.mySeat >= 0) {
            screen.moveBottomBar(true, false);
            if(d2.hasKey("cards")) {
                deck = d2.getIntArray("cards");
                for(i = 0; i < deck.size; i++) {
                    // Each own card is first placed at position 4 with no animation, then moved to
                    // position 5 after a delay of i * 0.05 s with a float argument of i * 0.01 +
                    // 0.05. For example, the third card (i = 2) waits 0.1 s and gets 0.07.
                    screen.showPlayerAt(((Number)deck.get(i)).intValue(), 4, 0, true, null, -1, null);
                    screen.showPlayerAt(((Number)deck.get(i)).intValue(), 5, 1, false, SequenceAction.sequence(new Callback[]{DelayAction.delay(((float)i) * 0.05f), ShowAction.show()}), (((float)i) * 0.01f) + 0.05f, null);
                    ((CardActor)screen.tableState.cards.get(Integer.valueOf(((Number)deck.get(i)).intValue()))).getGroup().setVisible(false);
                }
            }
            // No turn message has been seen yet in this round; TurnChangeHandler2 fills this on
            // the next turn.
            screen.tableState2.turnData = null;
            // When the local seat fights first, xepbai and danhbai are on and bocbai, anbai and
            // haphom are off. On any other seat only xepbai stays on.
            if(d2.getInt("fight_turn") == screen.tableState.mySeat) {
                screen.tableState2.phase = TurnPhase._my_turn_to_fight;
                ((PlayButton)screen.tableState2.uiRoot.findActor("bocbai_button")).setActive(false);
                ((PlayButton)screen.tableState2.uiRoot.findActor("anbai_button")).setActive(false);
                ((PlayButton)screen.tableState2.uiRoot.findActor("haphom_button")).setActive(false);
                ((PlayButton)screen.tableState2.uiRoot.findActor("xepbai_button")).setActive(true);
                ((PlayButton)screen.tableState2.uiRoot.findActor("danhbai_button")).setActive(true);
            } else {
                screen.tableState2.phase = TurnPhase._not_my_turn;
                ((PlayButton)screen.tableState2.uiRoot.findActor("bocbai_button")).setActive(false);
                ((PlayButton)screen.tableState2.uiRoot.findActor("anbai_button")).setActive(false);
                ((PlayButton)screen.tableState2.uiRoot.findActor("haphom_button")).setActive(false);
                ((PlayButton)screen.tableState2.uiRoot.findActor("xepbai_button")).setActive(true);
                ((PlayButton)screen.tableState2.uiRoot.findActor("danhbai_button")).setActive(false);
            }
        }
        // Every seat context is refreshed after the player states above have been changed.
        for(i = 0; i < screen.tableState.seats.size; i++) {
            ((ContextHolder)screen.tableState.seats.get(i)).context.refresh();
        }
        // The timer runs for (draw_time + fight_time) / 1000 seconds, so 10000 + 20000 gives 30.0.
        // getSeatPlayer must return a player for fight_turn, because its result is dereferenced
        // here.
        screen.getSeatPlayer(d2.getInt("fight_turn")).context.startTimer(100, (screen.tableState2.matchSettings.getInt("draw_time") + screen.tableState2.matchSettings.getInt("fight_time")) / 1000.f);
        for(i = 0; i < 4; i++) {
            ContextHolder player2 = screen.getSeatPlayer(i);
            if(player2 != null) {
                // Opponent groups are placed at their own seat index with 1 as the third argument.
                // The local group goes to position 5 with 0.
                if(i != screen.tableState.mySeat) {
                    screen.placeItem((Actor) player2.context.getGroup(), i, 1, false);
                    // other players receive nine face-down cards each
                    for(j = 0; j < 9; j++) {
                        // k is never reset between seats, so with three opponents dealtCards
                        // entries 0-8, 9-17 and 18-26 are used. The list must hold nine cards per
                        // opponent.
                        CardActor cardView = (CardActor)screen.tableState2.dealtCards.get(k);
                        cardView.getGroup().setVisible(false);
                        screen.placeItem(cardView.getGroup(), 4, 0, true);
                        // Each card starts hidden at position 4, appears after j * 0.05 s with the
                        // CHIA_BAI sound, and then animates to the seat. CardVisibilityRunnable is
                        // passed as the last argument to hide it again, and removeItem is called
                        // right after the animation is scheduled.
                        SequenceAction action = SequenceAction.sequence(new Callback[]{DelayAction.delay(((float)j) * 0.05f), ShowAction.show(), RunAction.run(new DealSoundRunnable(this))});
                        Runnable cardVisibilityRunnable = new CardVisibilityRunnable(this, cardView);
                        screen.placeItemAnimated(cardView.getGroup(), i, 4, false, action, (((float)j) * 0.01f) + 0.05f, cardVisibilityRunnable);
                        screen.removeItem(cardView.getGroup());
                        k++;
                    }
                } else {
                    screen.placeItem((Actor) player2.context.getGroup(), 5, 0, false);
                }
            }
        }
        tableState2 = screen.tableState2;
        tableState2.gameStarting = true;
    }

    @Override
    public void onResult(Object object) {
        onDealCards((DataObject) object);
    }
}
