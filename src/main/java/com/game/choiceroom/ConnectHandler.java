package com.game.choiceroom;

import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.BaseMessage;
import com.b.model.GameConfig;
import com.b.model.GuestLoginRequest;
import com.b.model.LoginRequest;
import com.b.model.LoginType;
import com.game.net.NetworkMonitor;

class ConnectHandler implements ResultCallback { private final LoginManager owner; ConnectHandler(LoginManager owner) { this.owner = owner; }
  
  public void onResponse(BaseMessage message)
  {
    LoginManager thiz = this.owner;
    LoginManager thiz2 = this.owner;
    GuestLoginRequest request = (GuestLoginRequest)TypeCaster.cast(GuestLoginRequest.class, message);
    if (thiz2.state == ConnectionState.CONNECTING)
    {
      if (request.deviceId.equals("connected"))
      {
        thiz2.state = ConnectionState.CONNECTED;
        
        thiz2.state = ConnectionState.LOGINING;
        LoginRequest loginReq = new LoginRequest(thiz2.userName.isEmpty() ? LoginType.GUEST : LoginType.USER);
        loginReq.username = thiz2.userName;
        loginReq.password = thiz2.password;
        loginReq.gameId = thiz2.loginType;
        loginReq.sessionId = GameConfig.pingInterval;
        loginReq.email = GameConfig.userId;
        loginReq.phone = NetworkMonitor.getDeviceId();
        loginReq.captcha = GameConfig.buildDate;
        thiz.dispatch(loginReq);
      }
      else
      {
        thiz2.state = ConnectionState.NONE;
        ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/connection.plist").getString("NETWORK_ERROR"), 2.0F);
      }
    }
    else if (thiz2.state == ConnectionState.CONNECTING_TO_REGISTER)
    {
      if (request.deviceId.equals("connected"))
      {
        thiz2.state = ConnectionState.CONNECTED_TO_REGISTER;
        
        thiz2.state = ConnectionState.LOGINING_TO_REGISTER;
        LoginRequest message2 = new LoginRequest(LoginType.REGISTER);
        message2.username = new String("");
        message2.password = new String("");
        message2.gameId = thiz2.loginType;
        message2.sessionId = GameConfig.pingInterval;
        message2.email = GameConfig.userId;
        message2.phone = NetworkMonitor.getDeviceId();
        message2.captcha = GameConfig.buildDate;
        thiz.dispatch(message2);
      }
      else
      {
        thiz2.state = ConnectionState.NONE;
        ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/connection.plist").getString("NETWORK_ERROR"), 2.0F);
      }
    }
    else if (thiz2.state == ConnectionState.CONNECTING_TO_GET_CHANGE_PASS_INFO)
    {
      if (request.deviceId.equals("connected"))
      {
        thiz2.state = ConnectionState.CONNECTED_TO_GET_CHANGE_PASS_INFO;
        
        thiz2.state = ConnectionState.LOGINGING_TO_GET_CHANGE_PASS_INFO;
        LoginRequest message2 = new LoginRequest(LoginType.PASS);
        message2.username = new String("");
        message2.password = new String("");
        message2.gameId = thiz2.loginType;
        message2.sessionId = GameConfig.pingInterval;
        message2.email = GameConfig.userId;
        message2.phone = NetworkMonitor.getDeviceId();
        message2.captcha = GameConfig.buildDate;
        thiz.dispatch(message2);
      }
      else
      {
        thiz2.state = ConnectionState.NONE;
        ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/connection.plist").getString("NETWORK_ERROR"), 2.0F);
      }
    }
    else if (thiz2.state != ConnectionState.NONE)
    {
      thiz.showConnectionLost(AssetLoader.loadPlistFile("strings/connection.plist").getString("CONNECTION_LOST"));
    }
  }
  
  @Override
  public void onResult(Object result) {
    onResponse((BaseMessage)result);
  }
}
