/*
 * One bet-filter choice: a display label and an amount, defaulting to "" and 0.
 */
package com.game.choiceroom;

public class FilterEntry {

   String label;
   long amount;

   public FilterEntry() {
      this.label = new String("");
      this.amount = 0L;
   }
}
