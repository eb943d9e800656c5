/*
 * Exit listener for the rich-list popup that removes the popup from its parent once a touch ends
 * and ignores every other touch phase.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class RichListCloseListener implements TextListener
{
	final RichListPopup popup;
	RichListCloseListener(RichListPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public void onEvent(Object sender, TouchPhase phase) 
	{
		if(phase == TouchPhase.END)
			popup.removeFromParent(true);
	}
}
