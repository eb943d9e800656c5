/*
 * Opens or closes the dropdown's listview on each completed touch of its select_filter button by
 * flipping its visibility. A pick hides the same listview, so picking an item closes a list this
 * listener opened.
 */
package com.game.choiceroom;

import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;

class FilterToggleListener implements TextListener {
  final FilterDropdown owner;

  FilterToggleListener(FilterDropdown dropdown) {
    owner = dropdown;
  }

  @Override
  public void onEvent(Object sender, TouchPhase phase) {
    if (phase == TouchPhase.END) {
      LoaderContext loader = TypeCaster.cast(DataContainer.class, owner.group).getProperty(0, LoaderContext.class);
      Actor listView = loader.getActors().get("listview");
      listView.setVisible(!listView.isVisible());
    }
  }
}
