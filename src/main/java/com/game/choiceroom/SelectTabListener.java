/*
 * Tab button listener for the present screen: on a completed touch it lights only the button it
 * was built with and unlights every other entry in tabButtons, then asks the screen to show its
 * tab index.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class SelectTabListener implements TextListener { final PresentScreen screen;  DialogBase selected;
  int index;

  public SelectTabListener(PresentScreen presentScreen, DialogBase dialogBase, int i) {	screen = presentScreen;
    this.selected = dialogBase;
    this.index = i;
  }

  @Override
  public void onEvent(Object sender, TouchPhase phase) {
    if (phase == TouchPhase.END) {
      for (int i = 0; i < screen.tabButtons.b; ++i) {
        DialogBase button = (DialogBase)screen.tabButtons.a(i);
        button.setContainerEnabled(button == this.selected);
      }
      screen.selectTab(this.index);
    }
  }
}
