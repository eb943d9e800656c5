/*
 * Dropdown filter built on a loaded layout group. Its select_filter button toggles a listview,
 * items are added to container from the list_item template, and picking one hides the listview,
 * stores its index, shows its text in filter_label and notifies the callback. setGroup must be
 * called with the dropdown's layout before addItem, setLabel, clearItems or a pick, since they all
 * read the loader from group.
 */
package com.game.choiceroom;

import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;

final class FilterDropdown extends SceneNode {

  /**
   * Index of the last item picked; 0 before any pick.
   */
  public int selectedIndex = 0;
  private TextListener filterListener = new FilterToggleListener(this);
  /**
   * Optional; setGroup clears it, so set it after setGroup, as GiftInfoResponseHandler does.
   */
  SelectionCallback callback;

  public static FilterDropdown create() {
    FilterDropdown f = new FilterDropdown();
    f.isEnabled();
    return f;
  }

  public void addItem(int index, String value) {
    LoaderContext loader = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
    Actor listView = loader.getActors().get("container");
    // Each item is a fresh copy of the list_item template, and its select_item button gets a
    // listener bound to this index and value.
    Actor entry = (Actor)LoaderContext.load(loader.getTemplates().get("list_item"), null, null);
    listView.addActor(entry);
    LoaderContext entryLoader = TypeCaster.cast(DataContainer.class, entry).getProperty(0, LoaderContext.class);
    entryLoader.getTree().get("select_item").setListener(new FilterItemListener(this, index, value));
    TypeCaster.cast(TextLayout.class, entryLoader.getActors().get("item_label")).setText(0, value);
  }

  @Override
  public void setGroup(Actor group_) {
    super.setGroup(group_);
    // Any callback set before this call is dropped here.
    callback = null;
    ((LoaderContext) TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class)).getTree().get("select_filter")
      .setListener(filterListener);
  }

  public void setCallback(SelectionCallback callback_) {
    callback = callback_;
  }

  /**
   * PresentScreen.showProvider also calls this directly with TouchPhase.END and a null sender to
   * preselect the first value, which fires the callback.
   */
  public void onItemSelected(Object sender, TouchPhase phase, int index, String value) {
    if (phase == TouchPhase.END) {
      LoaderContext loader = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
      Actor listView = loader.getActors().get("listview");
      listView.setVisible(false);
      selectedIndex = index;
      setLabel(value);
      if (callback != null)
        callback.onSelected(index, value);
    }
  }

  public void setLabel(String s) {
    TextLayout txt = TypeCaster.cast(TextLayout.class, ((LoaderContext) TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class)).getActors().get("filter_label"));
    txt.setText(0, s);
  }

  public void clearItems() {
    ((LoaderContext)TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class))
      .getActors().get("container").clearChildrenAll();
  }

}
