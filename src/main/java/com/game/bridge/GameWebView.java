package com.game.bridge;

import android.content.Context;
import android.webkit.WebView;

/** The web view that WebViewFactory sets up. */
class GameWebView extends WebView {
      GameWebView(Context context) {
            super(context);
      }
}
