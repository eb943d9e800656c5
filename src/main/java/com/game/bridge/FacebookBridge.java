/*
 * Connects the game's login and analytics interfaces to the com.facebook library, and also sends
 * purchase and custom events to AppsFlyer. create or setActivity must run first, because it stores
 * the activity and obtains the callback manager and event logger that the other methods use.
 * requestResult keeps one pending LoginCallback, and ProfileLoginListener answers it later.
 */
package com.game.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.game.net.AnalyticsEvent;
import com.game.net.LoginCallback;
import com.game.net.LoginService;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class FacebookBridge implements LoginService {

	public static FacebookBridge create(Activity activity) {
		FacebookBridge bridge = new FacebookBridge();
		bridge.setActivity(activity);
		return bridge;
	}

	Activity activity;
	com.facebook.i callbackManager;
	/**
	 * Built by the field initializer, so it already exists when setActivity registers it.
	 */
	com.facebook.l loginListener = new ProfileLoginListener(this);
	/**
	 * Holds only the latest callback from requestResult, so a second request replaces the first.
	 * The listener classes set it back to null after answering.
	 */
	LoginCallback loginCallback;
	com.facebook.a.a_2 eventLogger;

	public void deactivateApp() {
		com.facebook.a.a_2.b(activity);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Stays null until setActivity has run, and results that arrive before then are ignored.
		if (callbackManager != null) {
			callbackManager.a(requestCode, resultCode, data);
		}
	}

	@Override
	public void requestResult(LoginCallback callback) {
		loginCallback = callback;
		// The callback is stored before the request is posted to the UI thread, so it is in place
		// when an answer comes back.
		activity.runOnUiThread(new LoginRequestRunnable(this));
	}

	@Override
	public void trackEvent(AnalyticsEvent event) {
		// A successful event counts as a purchase of event.amount in the fixed currency VND. Every
		// other event is logged by its name and weight.
		if (event.success) {
			// purchase event
			eventLogger.a(BigDecimal.valueOf(event.amount), Currency.getInstance("VND"));

			// appsflyer
			Map<String, Object> afEventValues = new HashMap<String, Object>();
			// AppsFlyer receives the revenue as a string, not as a number.
			afEventValues.put("af_revenue", String.valueOf(event.amount));
			afEventValues.put("af_currency", "VND");
			com.appsflyer.d_2.a().a(activity.getApplication(), "af_purchase", afEventValues);
		} else {

			// facebook
			Bundle params = new Bundle();

			// Params are copied into a Bundle as strings. When there are no params, the overload
			// without a Bundle is used.
			if (event.params != null) {
				for (Map.Entry<String, String> entry : event.params.entrySet()) {
					params.putString(entry.getKey(), entry.getValue());
				}
				eventLogger.a(event.name, event.weight, params);
			} else {
				eventLogger.a(event.name, event.weight);
			}

			// appsflyer
			com.appsflyer.d_2.a().a(activity.getApplication(), event.name, event.extras);
		}

	}

	public void activateApp() {
		com.facebook.a.a_2.a(activity);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
		// Each call runs these steps again: it fetches a new callback manager and registers the
		// same loginListener with it.
		com.facebook.s.a(activity.getApplicationContext());
		callbackManager = com.facebook.j.a();
		com.facebook.c.w.a().a(this.callbackManager, this.loginListener);
		eventLogger = com.facebook.a.a_2.c(activity);
	}

}
