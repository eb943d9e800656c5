/*
 * Handles the reply to a LoginRequest, which arrives under the UpdateProfileRequest code: oldName
 * carries "success" or not, and newName carries the error text. LoginManager.state decides which
 * flow the reply belongs to. The change-password lookup goes on to ask for
 * lobby.get_change_pass_info, registration goes on to send lobby.register, and a plain login
 * caches the account in UserCache and tells the callback. A rejected reply sets state to NONE,
 * shows a toast, reports "fail" and dispatches a PingRequest, and replies in any other state are
 * ignored.
 */
package com.game.choiceroom;

import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;
import com.b.model.GameConfig;
import com.b.model.PingRequest;
import com.b.model.RoomInfoRequest;
import com.b.model.UpdateProfileRequest;
import com.game.net.NetworkMonitor;
import com.game.screens.data.UserCache;

class LoginResponseHandler implements ResultCallback { private final LoginManager owner; LoginResponseHandler(LoginManager owner) { this.owner = owner; }
  
  public void onLoginResponse(BaseMessage message)
  {
    UpdateProfileRequest request = (UpdateProfileRequest)TypeCaster.cast(UpdateProfileRequest.class, message);
    // Reached after ConnectHandler sent the PASS login. The info request carries only the partner
    // id, and UserInfoHandler handles its reply.
    if (this.owner.state == ConnectionState.LOGINGING_TO_GET_CHANGE_PASS_INFO)
    {
      // Only the exact string "success" counts; anything else, including a different case, takes
      // the failure path.
      if (request.oldName.equals("success"))
      {
        this.owner.state = ConnectionState.LOGINED_TO_GET_CHANGE_PASS_INFO;
        RoomInfoRequest userInfo = new RoomInfoRequest();
        userInfo.info.put("partner_id", Long.valueOf(GameConfig.partnerId));
        userInfo.name = "lobby.get_change_pass_info";
        this.owner.dispatch(userInfo);
      }
      else
      {
        this.owner.state = ConnectionState.NONE;
        
        // the error text may carry a JSON object between << and >> whose "em" entry is shown
        if ((request.newName.contains("<<")) && (request.newName.contains(">>")))
        {
          // Takes the text between the first << and the first >>, so >> must come after <<. For
          // "x<<{em:1}>>" the indices are 1 and 9, and the JSON is substring(3, 9) = "{em:1}".
          int beginIdx = request.newName.indexOf("<<");
          int endIdx = request.newName.indexOf(">>");
          String jsonString = request.newName.substring(beginIdx + 2, endIdx);
          com.badlogic.gdx.utils.Json reader = new com.badlogic.gdx.utils.Json();
          com.badlogic.gdx.utils.ObjectMap jsonValue = (com.badlogic.gdx.utils.ObjectMap)reader.fromJson(com.badlogic.gdx.utils.ObjectMap.class, jsonString);
          String s = (String)jsonValue.get("em");
          
          ToastPopup.getInstance().showText(s, 2.0F);
        }
        else
        {
          ToastPopup.getInstance().showText(request.newName, 2.0F);
        }
        
        // callback is optional; when none is set, only the toast reports the failure.
        if (this.owner.callback != null) {
          this.owner.callback.onResult("fail");
        }
        this.owner.dispatch(new PingRequest());
      }
    }
    else if (this.owner.state == ConnectionState.LOGINING_TO_REGISTER)
    {
      if (request.oldName.equals("success"))
      {
        // After the empty-credential login succeeds, the entered name and password go out in
        // lobby.register. State stays REGISTERING until UserInfoHandler reads the register reply.
        this.owner.state = ConnectionState.LOGINED_TO_REGISTER;
        
        this.owner.state = ConnectionState.REGISTERING;
        
        RoomInfoRequest userInfo = new RoomInfoRequest();
        userInfo.info.put("user_name", this.owner.userName);
        userInfo.info.put("password", this.owner.password);
        userInfo.info.put("partner_id", Long.valueOf(GameConfig.partnerId));
        userInfo.info.put("ref_code", GameConfig.refCode);
        userInfo.info.put("platform", new StringBuilder(String.valueOf(NetworkMonitor.getPlatformName())).append(" - ").append(NetworkMonitor.getPlatformVersion()).toString());
        userInfo.info.put("type", Integer.valueOf(GameConfig.platformType));
        if (!GameConfig.channelCode.isEmpty()) {
          userInfo.info.put("channel_code", GameConfig.channelCode);
        }
        userInfo.info.put("imei", NetworkMonitor.getDeviceId());
        userInfo.name = "lobby.register";
        userInfo.isReady = false;
        this.owner.dispatch(userInfo);
      }
      else
      {
        this.owner.state = ConnectionState.NONE;
        
        // the error text may carry a JSON object between << and >> whose "em" entry is shown
        if ((request.newName.contains("<<")) && (request.newName.contains(">>")))
        {
          int beginIdx = request.newName.indexOf("<<");
          int endIdx = request.newName.indexOf(">>");
          String jsonString = request.newName.substring(beginIdx + 2, endIdx);
          com.badlogic.gdx.utils.Json reader = new com.badlogic.gdx.utils.Json();
          com.badlogic.gdx.utils.ObjectMap jsonValue = (com.badlogic.gdx.utils.ObjectMap)reader.fromJson(com.badlogic.gdx.utils.ObjectMap.class, jsonString);
          String s = (String)jsonValue.get("em");
          
          ToastPopup.getInstance().showText(s, 2.0F);
        }
        else
        {
          ToastPopup.getInstance().showText(request.newName, 2.0F);
        }
        
        if (this.owner.callback != null) {
          this.owner.callback.onResult("fail");
        }
        this.owner.dispatch(new PingRequest());
      }
    }
    else if (this.owner.state == ConnectionState.LOGINING)
    {
      if (request.oldName.equals("success"))
      {
        // The account named by the server is used only when loginType is 2 and avatar is not
        // empty. loginType 2 with an empty avatar falls into the first branch and fails there,
        // because it is neither 0 nor 1.
        if ((request.avatar.isEmpty()) || (this.owner.loginType != 2))
        {
          // loginType 0, set by register and also usable through login, caches the password;
          // loginType 1, set by FacebookLoginCallback, caches an empty one.
          if (this.owner.loginType == 0)
          {
            this.owner.state = ConnectionState.LOGINED;
            UserCache.userData.account = this.owner.userName;
            UserCache.userData.name = this.owner.userName;
            UserCache.userData.password = this.owner.password;
            UserCache.userData.loginType = 0;
            UserCache.userData.avatar = "0";
            UserCache.save();
            
            if (this.owner.callback != null) {
              this.owner.callback.onResult("success");
            }
          }
          else if (this.owner.loginType == 1)
          {
            this.owner.state = ConnectionState.LOGINED;
            
            UserCache.userData.account = this.owner.userName;
            UserCache.userData.name = this.owner.userName;
            UserCache.userData.password = "";
            UserCache.userData.loginType = 1;
            UserCache.save();
            
            if (this.owner.callback != null) {
              this.owner.callback.onResult("success");
            }
          }
          else
          {
            // Any other loginType, for example 3 passed to login(), ends as a failed login without
            // a toast.
            this.owner.state = ConnectionState.NONE;
            if (this.owner.callback != null) {
              this.owner.callback.onResult("fail");
            }
            this.owner.dispatch(new PingRequest());
          }
        }
        else
        {
          this.owner.state = ConnectionState.LOGINED;
          // Here the account name comes from request.avatar and is stored as nick name, account
          // and name, with avatar reset to "0".
          UserCache.userData.nickName = request.avatar;
          UserCache.userData.account = request.avatar;
          UserCache.userData.name = request.avatar;
          UserCache.userData.password = "";
          UserCache.userData.loginType = 2;
          UserCache.userData.avatar = "0";
          UserCache.save();
          
          if (this.owner.callback != null) {
            this.owner.callback.onResult("success");
          }
        }
      }
      else
      {
        // A rejected plain login returns to NONE so login() can be called again.
        this.owner.state = ConnectionState.NONE;
        
        // the error text may carry a JSON object between << and >> whose "em" entry is shown
        if ((request.newName.contains("<<")) && (request.newName.contains(">>")))
        {
          int beginIdx = request.newName.indexOf("<<");
          int endIdx = request.newName.indexOf(">>");
          String jsonString = request.newName.substring(beginIdx + 2, endIdx);
          com.badlogic.gdx.utils.Json reader = new com.badlogic.gdx.utils.Json();
          com.badlogic.gdx.utils.ObjectMap jsonValue = (com.badlogic.gdx.utils.ObjectMap)reader.fromJson(com.badlogic.gdx.utils.ObjectMap.class, jsonString);
          String s = (String)jsonValue.get("em");
          
          ToastPopup.getInstance().showText(s, 2.0F);
        }
        else
        {
          ToastPopup.getInstance().showText(request.newName, 2.0F);
        }
        
        if (this.owner.callback != null) {
          this.owner.callback.onResult("fail");
        }
        this.owner.dispatch(new PingRequest());
      }
    }
  }
  
  @Override
  public void onResult(Object result) {
    onLoginResponse((BaseMessage)result);
  }
}
