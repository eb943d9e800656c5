/*
 * On a completed touch, opens the link held in GameConfig.adLink through libGDX's Gdx.net.openURI.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.b.model.GameConfig;
import com.app.scene.TextListener;

class FacebookShareListener implements TextListener { final PresentScreen screen;

  FacebookShareListener(PresentScreen presentScreen) {
	  screen = presentScreen;
	  }
  @Override
  public void onEvent(Object sender, TouchPhase phase) {
  	if (phase == TouchPhase.END){
      	com.badlogic.gdx.Gdx.net.openURI(GameConfig.adLink);
  	}
  }

}
