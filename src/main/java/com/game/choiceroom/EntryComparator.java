/*
 * Orders gift entries by ascending sortKey, returning -1, 0 or 1; equal keys compare as 0.
 */
package com.game.choiceroom;

import java.util.Comparator;

class EntryComparator implements Comparator<GiftEntry> { final PaymentDialog screen;

  EntryComparator(PaymentDialog dialog) {
    screen = dialog;
  }

  @Override
  public int compare(GiftEntry entry1, GiftEntry entry2) {
    if (entry1.sortKey < entry2.sortKey)
      return -1;
    else if (entry1.sortKey == entry2.sortKey)
      return 0;
    else
      return 1;
  }
}
