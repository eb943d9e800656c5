/*
 * Builds and sends the login request chosen by a LoginRequest's loginType. Each type is wired to
 * one of three response callbacks that are created once in the constructor and reused on every
 * call. The callbacks report back by dispatching an UpdateProfileRequest through the same client,
 * and the REGISTER type produces that success result directly without contacting the server.
 */
package com.game.client;

import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;
import com.b.model.GameConfig;
import com.b.model.LoginRequest;
import com.b.model.UpdateProfileRequest;
import com.engine.util.TypeCaster;
import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler implements ResultCallback {
   final GameClient client;
   ResponseCallback guestCallback;
   ResponseCallback loginCallback;
   ResponseCallback registerCallback;

   LoginHandler(GameClient client) {
      this.client = client;
      this.guestCallback = new GuestLoginCallback(this);
      this.loginCallback = new LoginCallback(this);
      this.registerCallback = new RegisterCallback(this);
   }

   public void login(BaseMessage message) {
      LoginRequest request = (LoginRequest)TypeCaster.cast(LoginRequest.class, message);
      JSONObject params = new JSONObject();

      try {
         params.put("username", (Object)request.username);
         params.put("user_name", (Object)request.username);
         params.put("password", (Object)request.password);
         params.put("type", request.gameId);
         // The cast narrows sessionId to an int before it is sent as partner_id.
         params.put("partner_id", (int)request.sessionId);
         params.put("ref_code", (Object)request.email);
         params.put("version_code", (Object)request.captcha);
         params.put("imei", (Object)request.phone);
         // channel_code is included only when the configured channel code is non-empty; otherwise
         // the key is absent from the request.
         if (!GameConfig.channelCode.isEmpty()) {
            params.put("channel_code", (Object)GameConfig.channelCode);
         }

         // GUEST and USER both use the login route with the same params but different callbacks,
         // so a GUEST success may also carry new_login_name into avatar. PASS sends guest_login
         // with an empty body and does not use params. Any other type sends nothing.
         switch (request.loginType) {
            case GUEST:
               this.client.request("connector.entryHandler.login", params, this.registerCallback);
               break;
            case PASS:
               this.client.request("connector.entryHandler.guest_login", new JSONObject(), this.guestCallback);
               break;
            case USER:
               this.client.request("connector.entryHandler.login", params, this.loginCallback);
               break;
            case REGISTER:
               // No request is made; the success result is dispatched at once.
               UpdateProfileRequest result = new UpdateProfileRequest();
               result.oldName = "success";
               this.client.dispatch(result);
               break;
            default:
               break;
            }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onResult(Object message) {
      this.login((BaseMessage)message);
   }
}
