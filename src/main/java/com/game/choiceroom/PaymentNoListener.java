/*
 * When the no button's touch ends, clears the chosen provider and reopens tab 0, which off the
 * test server then shows the provider list.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.CardProvider;

class PaymentNoListener implements TextListener 
{
	final PaymentDialog outer;
	PaymentNoListener(PaymentDialog outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void onEvent(Object entity, TouchPhase phase) 
	{
		if(phase == TouchPhase.END)
		{
			outer.telco = CardProvider.NONE;
			outer.selectTab(0);
		}
	}
}
