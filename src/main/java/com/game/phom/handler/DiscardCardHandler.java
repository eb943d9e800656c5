/*
 * Handles a message carrying a card and a fight_turn seat. The card's arrow is cleared and
 * AN_BAI_RAC plays. For the local seat the card joins pendingCards, the phase becomes
 * _my_turn_to_fight with only danhbai of the three buttons on, and the xepbai handling runs. For
 * another seat the card is shown at that seat's position 5.
 */
package com.game.phom.handler;

import com.game.phom.model.GameState;

import com.a.i.widget.TouchPhase;
import com.b.callback.ResultCallback;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;
import com.app.audio.SoundPlayer;
import com.game.phom.model.TurnPhase;

class DiscardCardHandler implements ResultCallback {
    final TalaCardTable screen;
    DiscardCardHandler(TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onCardDiscarded(DataObject object) {
        DataObject d = new DataObject(object);
        int card = d.getInt("card");
        int fight_turn = d.getInt("fight_turn");
        ((CardActor)screen.tableState.cards.get(Integer.valueOf(card))).setArrow(false);
        SoundPlayer.playSoundWithVolume("strings/sound.plist", "AN_BAI_RAC", false, 1);
        if(fight_turn == screen.tableState.mySeat) {
            GameState tableState2 = screen.tableState2;
            tableState2.pendingCards.add(Integer.valueOf(card));
            ((PlayButton)screen.tableState2.uiRoot.findActor("bocbai_button")).setActive(false);
            ((PlayButton)screen.tableState2.uiRoot.findActor("anbai_button")).setActive(false);
            ((PlayButton)screen.tableState2.uiRoot.findActor("danhbai_button")).setActive(true);
            screen.tableState2.phase = TurnPhase._my_turn_to_fight;
            // The xepbai listener is called directly with an END phase, the same path a finished
            // tap takes, so the hand that now includes the new card is handled as if the button
            // were pressed.
            screen.xepBaiListener.onEvent(null, TouchPhase.END);
        } else {
            screen.showPlayerAt(card, fight_turn, 5, false, null, 0.2f, null);
        }
        // Only index 0 is compared, and a match clears the whole list. For example, highlights
        // [12, 30] with card 12 leave the list empty.
        if(screen.tableState2.highlightCards.size > 0 && card == ((Number)screen.tableState2.highlightCards.get(0)).intValue()) {
            screen.tableState2.highlightCards.clear();
        }
    }

    @Override
    public void onResult(Object object) {
        onCardDiscarded((DataObject) object);
    }
}
