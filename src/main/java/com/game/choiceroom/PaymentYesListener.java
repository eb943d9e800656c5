/*
 * Submits a card top-up when the yes button's touch ends. It reads the code and seri fields of the
 * card_request panel, trims them and rejects an empty value with a two-second toast from
 * strings/payment.plist. A valid pair is sent as a lobby.recharge_card request, together with
 * GameConfig.refCode and the code of the dialog's telco. A waiting toast follows, and the
 * touch_prevent node is made visible.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.game.actions.LoaderContext;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.b.model.AssetLoader;
import com.b.model.GameConfig;
import com.b.model.RoomInfoRequest;
import com.engine.util.TypeCaster;

class PaymentYesListener implements TextListener  
{

	final PaymentDialog outer;
	PaymentYesListener(PaymentDialog outer)
	{
		this.outer = outer;
	}
	@Override
	public void onEvent(Object entity, TouchPhase phase) 
	{
		
		if(phase == TouchPhase.END)
		{
			LoaderContext layout = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, outer.group)).getProperty(0, LoaderContext.class);
			LoaderContext box = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, (Actor)layout.getNodes().get("card_request"))).getProperty(0, LoaderContext.class);

			String code = ((DataActor)TypeCaster.cast(DataActor.class, box.getNodes().get("code"))).getText();
			String serial = ((DataActor)TypeCaster.cast(DataActor.class, box.getNodes().get("seri"))).getText();

			// Trimming makes input made only of spaces count as empty.
			code = code.trim();
			serial = serial.trim();

			// The code is checked before the serial, so when both are empty only the code message
			// appears.
			if(code.isEmpty())
			{
				ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/payment.plist").getString("EMPTY_CARD_CODE"), 2.0F);
				return;
			}

			if(serial.isEmpty())
			{
				ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/payment.plist").getString("EMPTY_SERIAL"), 2.0F);
				return;
			}


			RoomInfoRequest request = new RoomInfoRequest();
			request.info.putString("card_code", code);
			request.info.putString("card_serial", serial);
			request.info.putString("ref_code", GameConfig.refCode);
			request.info.putInt("card_type", outer.telco.code);
			request.name = "lobby.recharge_card";
			outer.sendRequest(request);

			ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/payment.plist").getString("WAIT_SYSTEM_RESPONSE"), 2.0F);
			((Actor)layout.getNodes().get("touch_prevent")).setVisible(true);
			
		}		
	}
}
