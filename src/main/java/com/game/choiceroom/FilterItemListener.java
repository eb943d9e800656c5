/*
 * Per-item listener that passes every touch event, with the item's stored index and text, to the
 * owning dropdown, which acts only when the phase is END.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class FilterItemListener implements TextListener {
  final FilterDropdown owner;
  int index;
  String value;

  public FilterItemListener(FilterDropdown dd, int idx, String s) {
    owner = dd;
    this.index = idx;
    this.value = new String(s);
  }

  @Override
  public void onEvent(Object sender, TouchPhase phase) {
    owner.onItemSelected(sender, phase, this.index, this.value);
  }
}
