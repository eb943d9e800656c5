/*
 * Pairs a view actor with the long key that EntryComparator sorts by.
 */
package com.game.choiceroom;

import com.app.ui.Actor;

class GiftEntry { Actor view;
  long sortKey;
}
