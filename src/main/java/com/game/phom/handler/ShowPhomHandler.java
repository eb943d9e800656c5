/*
 * Lays out the phom a seat has shown. When can_show_phom is 1 it plays HA_PHOM, turns off
 * haphom_button and moves each card of each phom to the seat's phom slot, counting from
 * number_phom_shown. Each placed card also leaves highlightCards. Every seat is refreshed whatever
 * the flag.
 */
package com.game.phom.handler;

import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.Transform2D;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.badlogic.gdx.utils.Array;
import com.app.audio.SoundPlayer;

class ShowPhomHandler implements ResultCallback {
    final TalaCardTable screen;
    ShowPhomHandler(TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onShowPhom(DataObject object) {
        DataObject d = new DataObject(object);
        if(d.getInt("can_show_phom") == 1) {
            SoundPlayer.playSoundWithVolume("strings/sound.plist", "HA_PHOM", false, 1);
            ((PlayButton)screen.tableState2.uiRoot.findActor("haphom_button")).setActive(false);
            int seat = d.getInt("seat");
            int number_phom_shown = d.getInt("number_phom_shown");
            DataArray phom = d.getArray("phom");
            com.badlogic.gdx.utils.a_2 eat_cards = d.getIntArray("list_eat_cards");
            for(int i = 0; i < phom.size(); i++) {
                // idx continues the seat's count of shown phom. For example, with
                // number_phom_shown 1 the first new phom gets idx 1 and goes to slot 8.
                int idx = i + number_phom_shown;
                com.badlogic.gdx.utils.a_2 data = phom.getFloatArray(i);
                for(int j = 0; j < data.size; j++) {
                    int card = ((Number)data.get(j)).intValue();
                    boolean is_eat_card = false;
                    // Linear scan of list_eat_cards; is_eat_card only decides whether the card
                    // starts from position 4 below.
                    for(int k = 0; k < eat_cards.size; k++) {
                        if(((Number)eat_cards.get(k)).intValue() == card) {
                            is_eat_card = true;
                            break;
                        }
                    }
                    screen.addTransform(((CardActor)screen.tableState.cards.get(Integer.valueOf(card))).getGroup(), new Transform2D(0, 0, 0, 0, 0), false, null, -1, null);
                    // Cards from another seat that are not in list_eat_cards are placed at
                    // position 4 first, so they animate from there. The local player's cards and
                    // eaten cards move from wherever they already are.
                    if(seat != screen.tableState.mySeat && !is_eat_card) {
                        screen.showPlayerAt(card, seat, 4, true, null, -1, null);
                    }
                    // each shown phom goes to its own slot: 7, 8, then 9
                    screen.showPlayerAt(card, seat, idx == 0 ? 7 : idx == 1 ? 8 : 9, false, null, 0.2f, null);
                    // Only the first matching entry is removed, so a card listed twice in
                    // highlightCards keeps one copy.
                    for(int k = 0; k < screen.tableState2.highlightCards.size; k++) {
                        if(((Number)screen.tableState2.highlightCards.get(k)).intValue() == card) {
                            screen.tableState2.highlightCards.removeIndex(k);
                            break;
                        }
                    }
                }
            }
        }
        // Runs even when can_show_phom is not 1, so the seats are also refreshed after a refused
        // show.
        for(int i = 0; i < screen.tableState.seats.size; i++) {
            ((ContextHolder)screen.tableState.seats.get(i)).context.refresh();
        }
    }

    @Override
    public void onResult(Object object) {
        onShowPhom((DataObject) object);
    }
}
