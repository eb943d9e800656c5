package com.game.phom.handler;

import com.badlogic.gdx.utils.a_2;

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
        a_2 deck;
        screen.chatBox.clearAll();
        screen.gameCenterView.stopCountdown();
        ((Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, screen.group)).getProperty(0, LoaderContext.class)).getRoot().findActor("begin_text")).setVisible(false);
        for(i = 0; i < 4; i++) {
            ContextHolder player = screen.getSeatPlayer(i);
            if(player != null) {
                player.view.put("tala_player_state", Integer.valueOf(1));
            }
        }
        screen.refreshPlayers();
        int k = 0;
        DataObject d2 = new DataObject(object);
        screen.tableState2.lastDeal = d2;
        screen.tableState2.turnPlayer.setCount(d2.getInt("number_card_remain"));
        if(screen.tableState.selectedIndex >= 0) {
            screen.moveBottomBar(true, false);
            if(d2.hasKey("cards")) {
                deck = d2.getIntArray("cards");
                for(i = 0; i < deck.size; i++) {
                    screen.showPlayerAt(((Number)deck.get(i)).intValue(), 4, 0, true, null, -1, null);
                    screen.showPlayerAt(((Number)deck.get(i)).intValue(), 5, 1, false, SequenceAction.sequence(new Callback[]{DelayAction.delay(((float)i) * 0.05f), ShowAction.show()}), (((float)i) * 0.01f) + 0.05f, null);
                    ((CardActor)screen.tableState.pending.get(Integer.valueOf(((Number)deck.get(i)).intValue()))).getGroup().setVisible(false);
                }
            }
            screen.tableState2.pendingData = null;
            if(d2.getInt("fight_turn") == screen.tableState.selectedIndex) {
                screen.tableState2.phase = TurnPhase._my_turn_to_fight;
                ((PlayButton)screen.tableState2.pool.a("bocbai_button")).setActive(false);
                ((PlayButton)screen.tableState2.pool.a("anbai_button")).setActive(false);
                ((PlayButton)screen.tableState2.pool.a("haphom_button")).setActive(false);
                ((PlayButton)screen.tableState2.pool.a("xepbai_button")).setActive(true);
                ((PlayButton)screen.tableState2.pool.a("danhbai_button")).setActive(true);
            } else {
                screen.tableState2.phase = TurnPhase._not_my_turn;
                ((PlayButton)screen.tableState2.pool.a("bocbai_button")).setActive(false);
                ((PlayButton)screen.tableState2.pool.a("anbai_button")).setActive(false);
                ((PlayButton)screen.tableState2.pool.a("haphom_button")).setActive(false);
                ((PlayButton)screen.tableState2.pool.a("xepbai_button")).setActive(true);
                ((PlayButton)screen.tableState2.pool.a("danhbai_button")).setActive(false);
            }
        }
        for(i = 0; i < screen.tableState.entries.size; i++) {
            ((ContextHolder)screen.tableState.entries.get(i)).context.resetTimer();
        }
        screen.getSeatPlayer(d2.getInt("fight_turn")).context.setTimer(100, (screen.tableState2.lastDeal.getInt("draw_time") + screen.tableState2.lastDeal.getInt("fight_time")) / 1000.f);
        for(i = 0; i < 4; i++) {
            ContextHolder player2 = screen.getSeatPlayer(i);
            if(player2 != null) {
                if(i != screen.tableState.selectedIndex) {
                    screen.placeItem((Actor) player2.context.getGroup(), i, 1, false);
                    // other players receive nine face-down cards each
                    for(j = 0; j < 9; j++) {
                        CardActor cardView = (CardActor)screen.tableState2.cardList.get(k);
                        cardView.getGroup().setVisible(false);
                        screen.placeItem(cardView.getGroup(), 4, 0, true);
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
        tableState2.waiting = true;
    }

    @Override
    public void onResult(Object object) {
        onDealCards((DataObject) object);
    }
}
