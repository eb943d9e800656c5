/*
 * Redraws the chip slots at the table's seat from the chipCounts the owner already holds, without
 * calling splitChips. It hides and resets all 15 slots, then shows and deals one slot per chip,
 * highest denomination index first.
 */
package com.melsaro.table;

class DealSimpleTask implements Runnable {
  final PokerTable owner;
  DealSimpleTask(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void run() {
    int cardIndex = 0;
    for (int i = 0; i < 15; i = cardIndex) {
        owner.table.cards[owner.table.seat][i].getRoot().setVisible(false);
        owner.resetCard(owner.table.cards[owner.table.seat][i].getRoot());
        cardIndex = i + 1;
    }
    cardIndex = 0;
    // cardIndex carries across denominations, so each chip takes the next slot in order.
    for (int j = 14; j >= 0; j += -1) {
        if (owner.chipCounts[j] != 0) {
            for (int k = 0; k < owner.chipCounts[j]; k += 1) {
                owner.table.cards[owner.table.seat][cardIndex].getRoot().setVisible(!false);
                owner.table.cards[owner.table.seat][cardIndex].setFrame(owner.chipValues[j]);
                owner.dealCard(owner.table.cards[owner.table.seat][cardIndex].getRoot(), owner.table.seat, 5, !false);
                cardIndex += 1;
            }
        }
    }
}
    }
