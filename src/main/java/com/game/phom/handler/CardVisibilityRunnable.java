/*
 * Hides one dealt card's group when run; DealCardsHandler passes one per face-down card as the
 * final argument of placeItemAnimated.
 */
package com.game.phom.handler;

import com.game.screens.choiceroom.table.CardActor;

class CardVisibilityRunnable implements Runnable {
    final DealCardsHandler owner;
    private final CardActor cardView;
    CardVisibilityRunnable(DealCardsHandler dealCardsHandler, CardActor cardView) {
        this.owner = dealCardsHandler;
        this.cardView = cardView;
    }
    
    @Override
    public void run() {
        cardView.getGroup().setVisible(false);
    }
}
