/*
 * Continues loginWithFacebook once the Facebook result arrives. On success it stores the profile
 * name and avatar in UserCache, sets the owner's credentials to the Facebook id with an empty
 * password and loginType 1, and then starts the same connect step as LoginManager.login. On an
 * error result it shows a toast, and any other result does nothing.
 */
package com.game.choiceroom;

import com.app.parser.JsonValue;
import com.b.model.AssetLoader;
import com.b.model.ConnectRequest;
import com.b.model.GuestLoginRequest;
import com.game.net.LoginCallback;
import com.game.net.NetworkMonitor;
import com.game.net.NetworkType;
import com.game.screens.data.UserCache;

class FacebookLoginCallback implements LoginCallback { private final LoginManager owner;
  
  FacebookLoginCallback(LoginManager owner) { this.owner = owner; }
  
  @Override
  public void onResult(JsonValue result) {
    if (result.getString("result").equals("success"))
    {
      UserCache.userData.nickName = result.getString("name");
      UserCache.userData.avatar = result.getString("avatar");
      this.owner.userName = result.getString("id");
      this.owner.password = "";
      
      this.owner.loginType = 1;
      
      this.owner.state = ConnectionState.CONNECTING;
      // With no network, a fake "lost" message goes through onMessage, so ConnectHandler shows the
      // network error and returns state to NONE.
      if (NetworkMonitor.getNetworkType() == NetworkType._NONE)
      {
        GuestLoginRequest request = new GuestLoginRequest();
        request.deviceId = "lost";
        this.owner.onMessage(null, request);
      }
      else
      {
        ConnectRequest request = new ConnectRequest(this.owner.userName);
        this.owner.dispatch(request);
      }
    }
    else if (result.getString("result").equals("error"))
    {
      ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/connection.plist").getString("FACEBOOK_ERROR"), 2.0F);
    }
  }
}
