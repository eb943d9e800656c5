/*
 * Handles the card_telco reply for PaymentDialog: it hands the reply's list_telco strings to
 * GameConfig.pendingItems and calls refreshCards, which lays out the provider views from
 * pendingItems.
 */
package com.game.choiceroom;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.b.model.GameConfig;

class TelcoListCallback implements ResultCallback  
{
	final PaymentDialog outer;
	TelcoListCallback(PaymentDialog outer)
	{
		this.outer = outer;
	}
	
	public void applyTelcoList(DataObject message)
	{
		com.badlogic.gdx.utils.a_2 items = message.getStringArray("list_telco");
		GameConfig.pendingItems.d();
		GameConfig.pendingItems.a(items);
		outer.refreshCards();		
	}
	
	@Override
	public void onResult(Object arg) 
	{
		applyTelcoList((DataObject)arg);
	}	
}
