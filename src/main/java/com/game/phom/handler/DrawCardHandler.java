/*
 * Handles a draw message. It updates the remaining-deck count, plays BOC_BAI and branches on
 * whether the drawing seat is local. The local seat gets the card shown in hand, and the phase
 * moves to _my_turn_to_fight with danhbai on and bocbai and anbai off. For another seat the shared
 * turnActor flies from position 4 to that seat and is hidden afterwards.
 */
package com.game.phom.handler;

import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;
import com.app.audio.SoundPlayer;
import com.game.phom.model.TurnPhase;

class DrawCardHandler implements ResultCallback {
    final TalaCardTable screen;
    DrawCardHandler(TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onCardDrawn(DataObject object) {
        final Actor view;
        DataObject d = new DataObject(object);
        int seat = d.getInt("seat");
        screen.tableState2.deck.setRemaining(d.getInt("number_card_remain"));
        
        SoundPlayer.playSoundWithVolume("strings/sound.plist", "BOC_BAI", false, 1);
        
        if(screen.tableState.mySeat == seat) {
            int card = d.getInt("card");
            // The animation is skipped when the card group is already visible, so a card shown
            // earlier is not moved back through position 4.
            if(!((CardActor)screen.tableState.cards.get(Integer.valueOf(card))).getGroup().isVisible()) {
                screen.showPlayerAt(card, 4, 0, true, null, -1, null);
                screen.showPlayerAt(card, 5, 1, false, null, 0.2f, null);
            }
            screen.tableState2.phase = TurnPhase._my_turn_to_fight;
            ((PlayButton)screen.tableState2.uiRoot.findActor("bocbai_button")).setActive(false);
            ((PlayButton)screen.tableState2.uiRoot.findActor("anbai_button")).setActive(false);
            ((PlayButton)screen.tableState2.uiRoot.findActor("danhbai_button")).setActive(true);
        } else {
            // turnActor is one view reused for every opponent draw. ViewHideRunnable hides it at
            // the end so it can be shown again on the next draw.
            view = screen.tableState2.turnActor.getGroup();
            view.setVisible(true);
            screen.placeItem((Actor) view, 4, 0, true);
            screen.placeItemAnimated(view, d.getInt("seat"), 4, false, null, -1, new ViewHideRunnable(this, view));
            screen.removeItem(view);
        }
        // Runs in both branches, after the hand or the opponent animation has changed.
        screen.refreshCards();
    }

    @Override
    public void onResult(Object object) {
        onCardDrawn((DataObject) object);
    }
}
