/*
 * Closes the payment dialog when the exit button's touch ends, by removing it from its parent;
 * other touch phases do nothing.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class PaymentExitListener implements TextListener
{
	final PaymentDialog outer;
	PaymentExitListener(PaymentDialog outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void onEvent(Object entity, TouchPhase phase) 
	{
		if(phase == TouchPhase.END)
		{
			outer.removeFromParent(true);
		}
	}
}
