package com.game.choiceroom;

import com.badlogic.gdx.utils.bu;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.game.screens.data.UserCache;

/**
 * Purchase verification callback
 */
class PurchaseResultHandler implements ResultCallback<DataObject> {
	
	// Outer object
	final PurchaseManager owner;
	
	/**
	 * Default constructor
	 * @param owner the outer object
	 */
	PurchaseResultHandler(final PurchaseManager owner) {
		this.owner = owner;
	}

	/**
	 * Receieve data callback
	 * @param data new DataObject entry
	 */
	@Override
	public void onResult(final DataObject data) {
		// Success shows the amount credited and the new total. Failure shows only the server's
		// message and leaves the cached money alone.
		final boolean success = data.getBool("is_success");
		if (success) {
			// Purchase Success
			final int exchange = data.getInt("money_exchange");
			final long money = data.getLong("new_money");
			
			// Create message
			bu message = new bu();
			// Text is SUCCESS followed by the amount, a newline, then TOTAL followed by the new
			// balance.
			message.b(AssetLoader.loadPlistFile("strings/iap.plist").getString("SUCCESS"));
			message.b(NumberFormatter.formatWithSeparators(exchange));
			message.b("\n");
			message.b(AssetLoader.loadPlistFile("strings/iap.plist").getString("TOTAL"));
			message.b(NumberFormatter.formatWithSeparators(money));
			
			// Update money
			UserCache.userData.money = money;
			
			// Show message
			ToastPopup.getInstance().showText(message.toString(), 2.0F);
		} else {
			// Purchase Failed
			String message = data.getString("message");

			// Show message
			ToastPopup.getInstance().showText(message, 2.0F);
		}
	}
}
