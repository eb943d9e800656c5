/*
 * Handles the server's answer to a connect attempt, which LoginManager routes here by the
 * GuestLoginRequest code. The shared LoginManager.state tells which flow started the connect: a
 * plain login, a registration or a change-password lookup. On a "connected" answer, each flow
 * moves state to its matching logging-in value and dispatches a LoginRequest. Any other answer
 * returns state to NONE and shows a network-error toast.
 */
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
    GuestLoginRequest request = (GuestLoginRequest)TypeCaster.cast(GuestLoginRequest.class, message);
    if (this.owner.state == ConnectionState.CONNECTING)
    {
      if (request.deviceId.equals("connected"))
      {
        this.owner.state = ConnectionState.CONNECTED;
        
        // CONNECTED is overwritten at once; LOGINING is the value LoginResponseHandler checks when
        // the login reply arrives.
        this.owner.state = ConnectionState.LOGINING;
        // An empty userName picks GUEST and anything else picks USER; for example login(0, "", "")
        // sends a guest login.
        LoginRequest loginReq = new LoginRequest(this.owner.userName.isEmpty() ? LoginType.GUEST : LoginType.USER);
        loginReq.username = this.owner.userName;
        loginReq.password = this.owner.password;
        loginReq.gameId = this.owner.loginType;
        loginReq.sessionId = GameConfig.partnerId;
        loginReq.email = GameConfig.refCode;
        loginReq.phone = NetworkMonitor.getDeviceId();
        loginReq.captcha = GameConfig.buildDate;
        this.owner.dispatch(loginReq);
      }
      else
      {
        // Also reached when LoginManager feeds itself a fake "lost" message because the device has
        // no network.
        this.owner.state = ConnectionState.NONE;
        ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/connection.plist").getString("NETWORK_ERROR"), 2.0F);
      }
    }
    else if (this.owner.state == ConnectionState.CONNECTING_TO_REGISTER)
    {
      if (request.deviceId.equals("connected"))
      {
        this.owner.state = ConnectionState.CONNECTED_TO_REGISTER;
        
        this.owner.state = ConnectionState.LOGINING_TO_REGISTER;
        // Registration first logs in with empty credentials. The entered name and password stay on
        // the owner for the lobby.register request, which is sent after this login succeeds.
        LoginRequest message2 = new LoginRequest(LoginType.REGISTER);
        message2.username = new String("");
        message2.password = new String("");
        message2.gameId = this.owner.loginType;
        message2.sessionId = GameConfig.partnerId;
        message2.email = GameConfig.refCode;
        message2.phone = NetworkMonitor.getDeviceId();
        message2.captcha = GameConfig.buildDate;
        this.owner.dispatch(message2);
      }
      else
      {
        this.owner.state = ConnectionState.NONE;
        ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/connection.plist").getString("NETWORK_ERROR"), 2.0F);
      }
    }
    else if (this.owner.state == ConnectionState.CONNECTING_TO_GET_CHANGE_PASS_INFO)
    {
      if (request.deviceId.equals("connected"))
      {
        this.owner.state = ConnectionState.CONNECTED_TO_GET_CHANGE_PASS_INFO;
        
        this.owner.state = ConnectionState.LOGINGING_TO_GET_CHANGE_PASS_INFO;
        // The change-password lookup likewise logs in with empty credentials before asking for its
        // info.
        LoginRequest message2 = new LoginRequest(LoginType.PASS);
        message2.username = new String("");
        message2.password = new String("");
        message2.gameId = this.owner.loginType;
        message2.sessionId = GameConfig.partnerId;
        message2.email = GameConfig.refCode;
        message2.phone = NetworkMonitor.getDeviceId();
        message2.captcha = GameConfig.buildDate;
        this.owner.dispatch(message2);
      }
      else
      {
        this.owner.state = ConnectionState.NONE;
        ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/connection.plist").getString("NETWORK_ERROR"), 2.0F);
      }
    }
    else if (this.owner.state != ConnectionState.NONE)
    {
      this.owner.showConnectionLost(AssetLoader.loadPlistFile("strings/connection.plist").getString("CONNECTION_LOST"));
    }
  }
  
  /**
   * Entry point used by LoginManager.onMessage; the reply is passed on as a BaseMessage.
   */
  @Override
  public void onResult(Object result) {
    onResponse((BaseMessage)result);
  }
}
