/*
 * Starts a new turn. The message becomes turnData, DEM_GIO plays, and the phase and buttons are
 * set by whether the local seat is fighting. Every seat is refreshed and the fighting seat's timer
 * is started. When the local seat may eat, arrows mark the hinted cards and the first card of
 * fightData.
 */
package com.game.phom.handler;

import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;
import com.badlogic.gdx.utils.Array;
import com.app.audio.SoundPlayer;
import com.game.phom.model.TurnPhase;

class TurnChangeHandler2 implements ResultCallback {
    final TalaCardTable screen;
    TurnChangeHandler2(TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onTurnChanged(DataObject object) {
        int i;
        DataObject d = new DataObject(object);
        // Stored before any branch, so later code sees the current turn. DealCardsHandler,
        // GameStartHandler and TableResetHandler set it back to null.
        screen.tableState2.turnData = d;
        int fight_turn = d.getInt("fight_turn");
        int can_eat = d.getInt("can_eat");

        SoundPlayer.playSoundWithVolume("strings/sound.plist", "DEM_GIO", false, 1);
        
        // anbai follows can_eat on the local turn, so can_eat 0 leaves it off even when the seat
        // is fighting.
        if(fight_turn == screen.tableState.mySeat) {
            screen.tableState2.phase = TurnPhase._my_turn_add_card;
            // The deck control is enabled only in the local-turn branch.
            screen.tableState2.deck.setEnabled(true);
            ((PlayButton)screen.tableState2.uiRoot.findActor("bocbai_button")).setActive(true);
            ((PlayButton)screen.tableState2.uiRoot.findActor("anbai_button")).setActive(can_eat == 1);
            ((PlayButton)screen.tableState2.uiRoot.findActor("haphom_button")).setActive(false);
            ((PlayButton)screen.tableState2.uiRoot.findActor("xepbai_button")).setActive(true);
            ((PlayButton)screen.tableState2.uiRoot.findActor("danhbai_button")).setActive(false);
        } else {
            screen.tableState2.phase = TurnPhase._not_my_turn;
            ((PlayButton)screen.tableState2.uiRoot.findActor("bocbai_button")).setActive(false);
            ((PlayButton)screen.tableState2.uiRoot.findActor("anbai_button")).setActive(false);
            ((PlayButton)screen.tableState2.uiRoot.findActor("haphom_button")).setActive(false);
            ((PlayButton)screen.tableState2.uiRoot.findActor("xepbai_button")).setActive(true);
            ((PlayButton)screen.tableState2.uiRoot.findActor("danhbai_button")).setActive(false);
        }
        for(i = 0; i < screen.tableState.seats.size; i++) {
            ((ContextHolder)screen.tableState.seats.get(i)).context.refresh();
        }
        // The timer runs for (draw_time + fight_time) / 1000 seconds, so 5000 + 15000 gives 20.0.
        // matchSettings must already have been set by DealCardsHandler.
        screen.getSeatPlayer(fight_turn).context.startTimer(100, (screen.tableState2.matchSettings.getInt("draw_time") + screen.tableState2.matchSettings.getInt("fight_time")) / 1000.f);
        // Arrows are set only when both conditions hold; on any other turn the method ends here
        // without marking cards.
        if(can_eat == 1 && fight_turn == screen.tableState.mySeat) {
            com.badlogic.gdx.utils.a_2 card_hint = d.getIntArray("card_hint");
            for(i = 0; i < card_hint.size; i++) {
                ((CardActor)screen.tableState.cards.get(Integer.valueOf(((Number)card_hint.get(i)).intValue()))).setArrow(true);
            }
            // The extra arrow goes to index 0 of fightData's cards array, so fightData must hold a
            // non-empty cards array whenever can_eat is 1.
            int card = ((Number)screen.tableState2.fightData.getIntArray("cards").get(0)).intValue();
            ((CardActor)screen.tableState.cards.get(Integer.valueOf(card))).setArrow(true);
            return;
        }
    }

    @Override
    public void onResult(Object object) {
        onTurnChanged((DataObject) object);
    }
}
