/*
 * Exit listener for TradeHistoryPopup that removes the popup from its parent when a touch ends and
 * ignores other phases.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class TradeHistoryCloseListener implements TextListener
{
	final TradeHistoryPopup popup;
	TradeHistoryCloseListener(TradeHistoryPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public void onEvent(Object arg0, TouchPhase arg1)
	{
		if(arg1 == TouchPhase.END)
		{
			popup.removeFromParent(true);
		}
	}
}
