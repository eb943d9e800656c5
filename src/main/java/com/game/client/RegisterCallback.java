/*
 * Maps the reply to the login request that LoginHandler sends for the GUEST type into an
 * UpdateProfileRequest dispatched through the owner's client. It matches LoginCallback, except
 * that a successful reply's optional new_login_name is copied into the result's avatar. Replies
 * without a code key are printed and produce no dispatch.
 */
package com.game.client;

import com.b.model.UpdateProfileRequest;
import org.json.JSONObject;

class RegisterCallback implements ResponseCallback {
   final LoginHandler owner;

   RegisterCallback(LoginHandler owner) {
      this.owner = owner;
   }

   @Override
   public void onResponse(JSONObject response) {
      try {
         UpdateProfileRequest result;
         if (response.getInt("code") == 200) {
            result = new UpdateProfileRequest();
            result.oldName = "success";
            if (response.has("new_login_name")) {
               result.avatar = response.getString("new_login_name");
            }

            this.owner.client.dispatch(result);
         } else {
            result = new UpdateProfileRequest();
            result.oldName = "fail";
            if (response.has("em")) {
               result.newName = response.getString("em");
            }

            this.owner.client.dispatch(result);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
