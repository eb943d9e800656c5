/*
 * Lets the local player swap two cards of the hand while sorting: a first touch marks one card, a
 * touch on another swaps them.
 */
package com.b.f.g.events;

import com.a.i.widget.TouchListener;
import com.a.i.widget.TouchPhase;
import com.game.screens.choiceroom.table.CardActor;
import com.melsaro.table.round.SortPhase;

/**
 * CardTouchListener - while sorting, a touch selects a card of the hand; a touch on a second card swaps the two.
 */
class CardTouchListener implements TouchListener {

    final MauBinhTable scene;
    private final CardActor card;
    private final int cardId;

    CardTouchListener(MauBinhTable table, CardActor card, int cardId) {
        this.scene = table;
        this.card = card;
        this.cardId = cardId;
    }

    @Override
    public void onTouch(Object emitter, TouchPhase phase) {
        if (phase != TouchPhase.END || !scene.roomState.checked || scene.roomState.phase != SortPhase.SORTING)
            return;
        // roomState.seat holds the id of the marked card, or -1 when none is marked; touching the
        // marked card again unmarks it.
        int selected = scene.roomState.seat;
        if (selected == -1) {
            scene.roomState.seat = cardId;
            card.setStroke(true);
        } else if (selected == cardId) {
            scene.roomState.seat = -1;
            card.setStroke(false);
        } else {
            CardActor other = scene.tableState.pending.a(Integer.valueOf(selected));
            other.setStroke(false);
            scene.roomState.seat = -1;
            // On a second card the mark is cleared, the two cards trade places and values in
            // roomState.cards, and the new order is sent to the server with a sound.
            scene.swapItems(other.getGroup(), card.getGroup(), false);
            scene.roomState.cards = scene.swapValues(scene.roomState.cards, selected, cardId);
            scene.updateButtons(true);
            scene.sendPlayerSort();
            scene.playSound("XEP_BAI", 0.0f);
        }
    }
}
