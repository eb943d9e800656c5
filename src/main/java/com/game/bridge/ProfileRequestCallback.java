/*
 * Turns the profile response into the JSON the game receives. On success, result is "success", and
 * the JSON carries the id, the names, an avatar URL and the access_token value taken from the
 * stored login result. If any read throws, a JSON holding only result "error" is sent instead. The
 * pending callback is answered once and cleared, and the response is dropped when no callback is
 * pending.
 */
package com.game.bridge;

import com.app.parser.JsonValue;
import com.facebook.ap;

import d.c.c_2;

class ProfileRequestCallback implements com.facebook.af {
      final ProfileLoginListener owner;
      private final com.facebook.c.ac loginResult;
      
      ProfileRequestCallback(ProfileLoginListener profileLoginListener, com.facebook.c.ac result) {
            owner = profileLoginListener;
            loginResult = result;
      }
      
      @Override
      public void a(c_2 object, ap response) {
            if (owner.owner.loginCallback != null) {
                  JsonValue responseJson;
                  try {
                        String id = object.h("id");
                        String firstName = object.h("first_name");
                        String lastName = object.h("last_name");
                        String fullName = object.h("name");
                        // The avatar URL is built from the id alone and asks for a 100 by 100
                        // picture.
                        String avatarUrl = "https://graph.facebook.com/" + id + "/picture?width=100&height=100";
                        
                        responseJson = new JsonValue();
                        responseJson.put("result", "success", false);
                        responseJson.put("id", id, false);
                        responseJson.put("first_name", firstName, false);
                        responseJson.put("last_name", lastName, false);
                        responseJson.put("name", fullName, false);
                        responseJson.put("avatar", avatarUrl, false);
                        responseJson.put("access_token", loginResult.a().b(), false);
                  } catch (Exception exception) {
                        // A fresh object replaces the partly filled one, so an error answer
                        // carries only the result key.
                        responseJson = new JsonValue();
                        responseJson.put("result", "error", false);
                  }
                  
                  owner.owner.loginCallback.onResult(responseJson);
                  owner.owner.loginCallback = null;
            }
      }
}
