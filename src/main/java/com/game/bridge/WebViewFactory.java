/*
 * Builds a full-screen, focusable GameWebView with zoom off and JavaScript on, plus default chrome
 * and view clients.
 */
package com.game.bridge;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout.LayoutParams;

import java.lang.reflect.Method;

public class WebViewFactory {
	
	public static WebView createWebView(Activity activity)
	{
		LayoutParams mFrameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		WebView wv = new GameWebView(activity);
		wv.setLayoutParams(mFrameParams);
		wv.setFocusable(true);
		wv.setFocusableInTouchMode(true);
		wv.getSettings().setSupportZoom(false);
		
		wv.getSettings().setJavaScriptEnabled(true);
		
		try
		{
			// removeJavascriptInterface is looked up through reflection, and any failure is
			// ignored, so the WebView is still returned where the call is not possible.
			@SuppressWarnings("rawtypes")
			Class _class = wv.getClass();
			Method lm = _class.getMethod("removeJavascriptInterface", String.class);
			lm.invoke(wv, "searchBoxJavaBridge_");
		}
		catch (Exception e)
		{
		}

		wv.setWebChromeClient(new WebChromeClient());
		wv.setWebViewClient(new WebViewClient());
		return wv;
	}
}
