/*
 * Chip-selection button whose layout holds a label and two images named image and image2.
 * Highlighting shows image2 and hides image; unhighlighting reverses that. setGroup must run
 * first, since it stores the group used to find those children, and until then highlight and
 * unhighlight do nothing. The highlighted flag records which of the two images is showing.
 */
package com.b.f.p.xocdia;

import com.game.actions.LoaderContext;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.engine.util.TypeCaster;
import com.b.model.NumberFormatter;
import com.game.screens.nodes.NodeView;
import com.app.ui.Actor;

public class ChoiceButton extends NodeView {
  boolean highlighted;

  public static ChoiceButton create() {
    ChoiceButton btn = new ChoiceButton();
    btn.isEnabled();
    return btn;
  }

  /**
   * Writes money through NumberFormatter.formatShort into the label child; unlike highlight it has
   * no null check on container, so call it only after setGroup.
   */
  void setLabel(long money) {
    ((TextLayout) TypeCaster.cast(TextLayout.class,
        ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.container))
            .getProperty(0, LoaderContext.class)).getRoot().findChild("label")))
        .setText(0, NumberFormatter.formatShort(money));
  }

  Actor container;

  @Override
  public void setGroup(Actor group) {
    super.setGroup(group);
    this.container = group;
  }

  /**
   * Always true, so the button never reports itself disabled.
   */
  @Override
  public boolean isEnabled() {
    return true;
  }

  public void highlight() {
    // Both guards make repeat calls harmless: a second highlight finds highlighted already true
    // and returns without touching the images.
    if (this.container != null && !this.highlighted) {
      this.highlighted = true;
      LoaderContext ctx =
          (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.container))
              .getProperty(0, LoaderContext.class);
      AsyncImage img = (AsyncImage) TypeCaster.cast(AsyncImage.class, ctx.getRoot().findChild("image"));
      ((AsyncImage) TypeCaster.cast(AsyncImage.class, ctx.getRoot().findChild("image2"))).setVisible(true);
      img.setVisible(false);
    }
  }

  public void unhighlight() {
    // Mirrors highlight: it runs only when a layout is set and the button is currently
    // highlighted.
    if (this.container != null && this.highlighted) {
      this.highlighted = false;
      LoaderContext ctx =
          (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.container))
              .getProperty(0, LoaderContext.class);
      AsyncImage img = (AsyncImage) TypeCaster.cast(AsyncImage.class, ctx.getRoot().findChild("image"));
      AsyncImage img2 = (AsyncImage) TypeCaster.cast(AsyncImage.class, ctx.getRoot().findChild("image2"));
      img.setVisible(true);
      img2.setVisible(false);
    }
  }
}
