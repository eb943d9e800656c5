/*
 * Handles the result of a registration request: when the owning login manager is still in the
 * registered state, it remembers the account name in saved preferences and sends a user login
 * request built from the stored credentials and client settings, moving the manager into the
 * logging-in state.
 */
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
    // Any other state, such as one already set to logging in, leaves the result ignored.
    if (this.owner.state == ConnectionState.REGISTED)
    {
      Preferences bundle = UserCache.loginView;
      bundle.putBoolean("remember", true);
      bundle.putString("account", this.owner.userName);
      // Only the account name is kept with the remember flag, so no password stays in storage
      // after flush.
      bundle.remove("password");
      bundle.flush();
      
      // The state changes before dispatch, so a repeated registration result cannot send a second
      // login.
      this.owner.state = ConnectionState.LOGINING;
      
      LoginRequest request = new LoginRequest(LoginType.USER);
      request.username = this.owner.userName;
      request.password = this.owner.password;
      request.gameId = this.owner.loginType;
      request.sessionId = GameConfig.partnerId;
      request.email = GameConfig.refCode;
      request.phone = NetworkMonitor.getDeviceId();
      request.captcha = GameConfig.buildDate;
      this.owner.dispatch(request);
    }
  }
  
  @Override
  public void onResult(Object result) {
    // A result that is not a BaseMessage fails here with ClassCastException.
    onRegistered((BaseMessage)result);
  }
}
