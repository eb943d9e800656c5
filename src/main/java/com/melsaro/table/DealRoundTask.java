/*
 * Rebuilds the chip stack at betSeat for the given total. It hides and resets its 15 slots, and
 * splitChips turns total / tableFee into per-denomination counts. Then, for each chip, highest
 * denomination index first, it takes the first hidden slot, shows it with that denomination's
 * frame and deals it toward betSeat.
 */
package com.melsaro.table;

class DealRoundTask implements Runnable {
  final PokerTable owner;
  private final float total;
  DealRoundTask(PokerTable owner, float total) { this.owner = owner; this.total = total; }
  
        @Override
        public void run() {
    int cardIndex = 0;
    for (int i = 0; i < 15; i = cardIndex) {
        owner.table.cards[owner.betSeat][i].getRoot().setVisible(false);
        owner.resetCard(owner.table.cards[owner.betSeat][i].getRoot());
        cardIndex = i + 1;
    }
    owner.splitChips((int) (total / owner.tableFee));
    for (int j = 14; j >= 0; j += -1) {
        if (owner.chipCounts[j] != 0) {
            for (int k = 0; k < owner.chipCounts[j]; k += 1) {
                int n = 0;
                // Scans for the first hidden slot; if all 15 are visible, this chip gets no slot.
                while (n < 15) {
                    if (!owner.table.cards[owner.betSeat][n].getRoot().isVisible()) {
                        owner.table.cards[owner.betSeat][n].getRoot().setVisible(!false);
                        owner.table.cards[owner.betSeat][n].setFrame(owner.chipValues[j]);
                        owner.dealCard(owner.table.cards[owner.betSeat][n].getRoot(), owner.betSeat, 5, !false);
                        break;
                    }
                    n += 1;
                }
            }
        }
    }
}
    }
