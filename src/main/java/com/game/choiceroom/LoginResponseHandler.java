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
    LoginManager thiz = this.owner;
    LoginManager thiz2 = this.owner;
    UpdateProfileRequest request = (UpdateProfileRequest)TypeCaster.cast(UpdateProfileRequest.class, message);
    if (thiz.state == ConnectionState.LOGINGING_TO_GET_CHANGE_PASS_INFO)
    {
      if (request.oldName.equals("success"))
      {
        thiz.state = ConnectionState.LOGINED_TO_GET_CHANGE_PASS_INFO;
        RoomInfoRequest userInfo = new RoomInfoRequest();
        userInfo.info.put("partner_id", Long.valueOf(GameConfig.pingInterval));
        userInfo.name = "lobby.get_change_pass_info";
        thiz2.dispatch(userInfo);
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
        
        if (thiz2.callback != null) {
          thiz2.callback.onResult("fail");
        }
        thiz2.dispatch(new PingRequest());
      }
    }
    else if (thiz.state == ConnectionState.LOGINING_TO_REGISTER)
    {
      if (request.oldName.equals("success"))
      {
        this.owner.state = ConnectionState.LOGINED_TO_REGISTER;
        
        this.owner.state = ConnectionState.REGISTERING;
        
        RoomInfoRequest userInfo = new RoomInfoRequest();
        userInfo.info.put("user_name", thiz.userName);
        userInfo.info.put("password", thiz.password);
        userInfo.info.put("partner_id", Long.valueOf(GameConfig.pingInterval));
        userInfo.info.put("ref_code", GameConfig.userId);
        userInfo.info.put("platform", new StringBuilder(String.valueOf(NetworkMonitor.getPlatformName())).append(" - ").append(NetworkMonitor.getPlatformVersion()).toString());
        userInfo.info.put("type", Integer.valueOf(GameConfig.platformType));
        if (!GameConfig.lastMessage.isEmpty()) {
          userInfo.info.put("channel_code", GameConfig.lastMessage);
        }
        userInfo.info.put("imei", NetworkMonitor.getDeviceId());
        userInfo.name = "lobby.register";
        userInfo.isReady = false;
        thiz2.dispatch(userInfo);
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
        
        if (thiz2.callback != null) {
          thiz2.callback.onResult("fail");
        }
        thiz2.dispatch(new PingRequest());
      }
    }
    else if (thiz.state == ConnectionState.LOGINING)
    {
      if (request.oldName.equals("success"))
      {
        if ((request.avatar.isEmpty()) || (thiz.loginType != 2))
        {
          if (thiz.loginType == 0)
          {
            thiz.state = ConnectionState.LOGINED;
            UserCache.userData.account = thiz.userName;
            UserCache.userData.name = thiz.userName;
            UserCache.userData.password = thiz.password;
            UserCache.userData.loginType = 0;
            UserCache.userData.avatar = "0";
            UserCache.save();
            
            if (thiz2.callback != null) {
              thiz2.callback.onResult("success");
            }
          }
          else if (thiz.loginType == 1)
          {
            thiz.state = ConnectionState.LOGINED;
            
            UserCache.userData.account = thiz.userName;
            UserCache.userData.name = thiz.userName;
            UserCache.userData.password = "";
            UserCache.userData.loginType = 1;
            UserCache.save();
            
            if (thiz2.callback != null) {
              thiz2.callback.onResult("success");
            }
          }
          else
          {
            thiz.state = ConnectionState.NONE;
            if (thiz2.callback != null) {
              thiz2.callback.onResult("fail");
            }
            thiz2.dispatch(new PingRequest());
          }
        }
        else
        {
          thiz.state = ConnectionState.LOGINED;
          UserCache.userData.nickName = request.avatar;
          UserCache.userData.account = request.avatar;
          UserCache.userData.name = request.avatar;
          UserCache.userData.password = "";
          UserCache.userData.loginType = 2;
          UserCache.userData.avatar = "0";
          UserCache.save();
          
          if (thiz2.callback != null) {
            thiz2.callback.onResult("success");
          }
        }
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
        
        if (thiz2.callback != null) {
          thiz2.callback.onResult("fail");
        }
        thiz2.dispatch(new PingRequest());
      }
    }
  }
  
  @Override
  public void onResult(Object result) {
    onLoginResponse((BaseMessage)result);
  }
}
