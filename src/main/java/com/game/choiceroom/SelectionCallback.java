/*
 * Callback for a dropdown pick, given the picked item's index and text.
 */
package com.game.choiceroom;

public interface SelectionCallback {
  void onSelected(int i, String s);
}
