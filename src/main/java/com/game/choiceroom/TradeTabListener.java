/*
 * Tab button listener for TradeHistoryPopup. When a touch ends, it enables only its own tab in the
 * popup's tabGroup and stores whether it is the recharge tab in isRechargeMode. It then redraws
 * the matching list from the data already stored.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class TradeTabListener implements TextListener
{
	final TradeHistoryPopup popup;
	boolean selected;
	DialogBase tab;
	public TradeTabListener(TradeHistoryPopup popup, DialogBase tab, boolean selected)
    {
		this.popup = popup;
		this.tab = tab;
        this.selected = selected;
    }
	
	@Override
	public void onEvent(Object sender, TouchPhase e)
	{
		if(e == TouchPhase.END)
		{
			for(int j = 0;j < popup.tabGroup.size;j++)
			{
				DialogBase this_tab = (DialogBase)popup.tabGroup.get(j);
				// Tabs are compared by identity, so only the DialogBase this listener was built
				// with ends up enabled.
				this_tab.setContainerEnabled(this_tab == tab);
			}
			popup.isRechargeMode = selected;
			
			if(popup.isRechargeMode)
			{
				popup.renderRecharge();
			}
			else popup.renderGift();
		}
	}
}
