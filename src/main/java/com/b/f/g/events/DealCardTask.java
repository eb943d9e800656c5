package com.b.f.g.events;

import com.game.screens.choiceroom.table.CardActor;

/**
 * DealCardTask - deals one card of the local player's hand to its branch: cards 0-4, 5-9 and 10-12.
 */
class DealCardTask implements Runnable {

    final MauBinhTable scene;
    private final int cardId;
    private final int index;

    DealCardTask(MauBinhTable table, int cardId, int index) {
        this.scene = table;
        this.cardId = cardId;
        this.index = index;
    }

    @Override
    public void run() {
        CardActor card = scene.tableState.pending.a(Integer.valueOf(cardId));
        card.setFlipped(false);
        scene.showPlayerAt(cardId, scene.mySeat(), index < 5 ? 8 : index < 10 ? 9 : 10, false, null, -1f, null);
    }
}
