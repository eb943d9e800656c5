/*
 * Runs halfway through a card flip and turns the local seat's card cardIndex face up, with its
 * frame taken from cardValues at the same index.
 */
package com.game.screens.lieng;

class DealCardRunnable implements Runnable {
	private final int cardIndex;
	final DealCardsRunnable owner;

	DealCardRunnable(DealCardsRunnable dealcardsrunnable, int i) {
		owner = dealcardsrunnable;
		cardIndex = i;
	}

	@Override
	public void run() {
		owner.owner.seats.cards[owner.owner.mySeat][cardIndex].setFlipped(false);
		owner.owner.seats.cards[owner.owner.mySeat][cardIndex].setFrame(owner.owner.cardValues[cardIndex]);
	}
}
