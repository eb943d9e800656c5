/*
 * Answers FacebookBridge's pending LoginCallback. The no-argument method and the exception method
 * both send a JSON whose result is "error" and then clear the callback. The method that takes a
 * login result starts a profile request instead, and ProfileRequestCallback answers it. When no
 * callback is pending, the two error paths do nothing.
 */
package com.game.bridge;

import android.os.Bundle;

import com.app.parser.JsonValue;

class ProfileLoginListener implements com.facebook.l<com.facebook.c.ac> {
      final FacebookBridge owner;
      
      ProfileLoginListener(FacebookBridge facebookBridge) {
            owner = facebookBridge;
      }
      
      @Override
      public void a() {
            if (owner.loginCallback != null) {
                  JsonValue json = new JsonValue();
                  json.put("result", "error", false);
                  owner.loginCallback.onResult(json);
                  owner.loginCallback = null;
            }
      }
      
      @Override
      public void a(com.facebook.c.ac loginResult) {
            com.facebook.y request = com.facebook.y.a(loginResult.a(), new ProfileRequestCallback(this, loginResult));
            Bundle requestParams = new Bundle();
            // Requests exactly the four fields that ProfileRequestCallback reads.
            requestParams.putString("fields", "id,name,first_name,last_name");
            request.a(requestParams);
            request.h();
      }
      
      @Override
      public void a(com.facebook.n exception) {
            if (owner.loginCallback != null) {
                  JsonValue json = new JsonValue();
                  json.put("result", "error", false);
                  owner.loginCallback.onResult(json);
                  owner.loginCallback = null;
            }
      }
}
