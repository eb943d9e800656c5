/*
 * Tab button whose setContainerEnabled shows its active child and hides its inactive child, or the
 * reverse, so one of the two is visible. The private constructor leaves create, which also calls
 * isEnabled, as the way to build one.
 */
package com.game.choiceroom;

import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

final class CheckToggleButton extends DialogBase {
  private CheckToggleButton() {
  }

  public static CheckToggleButton create() {
    CheckToggleButton d = new CheckToggleButton();
    d.isEnabled();
    return d;
  }

  @Override
  public void setContainerEnabled(boolean enabled) {
    LoaderContext loader = TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
    loader.getActors().get("active").setVisible(enabled);
    loader.getActors().get("inactive").setVisible(!enabled);
  }

}
