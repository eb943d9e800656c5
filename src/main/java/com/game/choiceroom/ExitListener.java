/*
 * Closes the present screen when a touch on its exit button ends, by removing it from its parent
 * with true passed.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class ExitListener implements TextListener { final PresentScreen screen;

	ExitListener(PresentScreen presentScreen) { screen = presentScreen;
  }
  @Override
  public void onEvent(Object sender, TouchPhase phase) {
  	if (phase == TouchPhase.END){
  		screen.removeFromParent(true);
  	}
  }

}
