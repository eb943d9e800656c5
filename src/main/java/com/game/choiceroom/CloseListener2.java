/*
 * Plays the button click sound when a touch ends and GameConfig.enableSound is set; every other
 * touch phase is ignored.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.GameConfig;

class CloseListener2 implements TextListener{
	final LoginScreen outer;
	CloseListener2(LoginScreen theouter)
	{
		outer = theouter;
	}
	@Override
	public void onEvent(Object entity, TouchPhase phase) {
		if(phase != TouchPhase.END) return;		
		if(GameConfig.enableSound) AudioManager.getInstance().playClickButton();		
	}
}
