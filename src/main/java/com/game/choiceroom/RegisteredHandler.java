package com.game.choiceroom;

import com.badlogic.gdx.Preferences;
import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;
import com.b.model.GameConfig;
import com.b.model.LoginRequest;
import com.b.model.LoginType;
import com.game.net.NetworkMonitor;
import com.game.screens.data.UserCache;

class RegisteredHandler implements ResultCallback { private final LoginManager owner; RegisteredHandler(LoginManager owner) { this.owner = owner; }
  
  public void onRegistered(BaseMessage message)
  {
    LoginManager thiz = this.owner;
    LoginManager thiz2 = this.owner;
    if (thiz2.state == ConnectionState.REGISTED)
    {
      Preferences bundle = UserCache.loginView;
      bundle.putBoolean("remember", true);
      bundle.putString("account", thiz2.userName);
      bundle.putString("password", thiz2.password);
      bundle.flush();
      
      thiz2.state = ConnectionState.LOGINING;
      
      LoginRequest request = new LoginRequest(LoginType.USER);
      request.username = thiz2.userName;
      request.password = thiz2.password;
      request.gameId = thiz2.loginType;
      request.sessionId = GameConfig.pingInterval;
      request.email = GameConfig.userId;
      request.phone = NetworkMonitor.getDeviceId();
      request.captcha = GameConfig.buildDate;
      thiz.dispatch(request);
    }
  }
  
  @Override
  public void onResult(Object result) {
    onRegistered((BaseMessage)result);
  }
}
