/*
 * Selects or deselects a chip slot on the table when a touch ends, then refreshes every coin
 * button so only the selected one is highlighted.
 */
package com.b.f.p.xocdia;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class ChoiceSelectListener implements TextListener {
  final XocDiaTable game;
  int choice;
  boolean clearOnEnd;
  boolean forceSelect;

  public ChoiceSelectListener(XocDiaTable gameScreen, int choice, boolean forceSelect, boolean clearOnEnd) {
    this.game = gameScreen;
    this.choice = choice;
    this.clearOnEnd = clearOnEnd;
    this.forceSelect = forceSelect;
  }

  @Override
  public void onEvent(Object obj, TouchPhase touchPhase) {
    if (touchPhase != TouchPhase.END) {
      return;
    }
    // Tapping the already selected slot clears it to -1; tapping any other slot selects it.
    if (this.game.selectedSlot == this.choice) {
      this.game.selectedSlot = -1;
    } else {
      this.game.selectedSlot = this.choice;
    }
    // forceSelect overrides the toggle and keeps the slot selected; otherwise clearOnEnd overrides
    // it with -1. Example: choice 2 already selected with forceSelect true stays 2 instead of
    // clearing.
    if (this.forceSelect) {
      this.game.selectedSlot = this.choice;
    } else if (this.clearOnEnd) {
      this.game.selectedSlot = -1;
    }
    // Only the button at index selectedSlot is highlighted; with -1 every button is unhighlighted.
    for (int i = 0; i < this.game.coinButtons.size; i++) {
      if (i == this.game.selectedSlot) {
        ((ChoiceButton) this.game.coinButtons.get(i)).highlight();
      } else {
        ((ChoiceButton) this.game.coinButtons.get(i)).unhighlight();
      }
    }
  }
}
