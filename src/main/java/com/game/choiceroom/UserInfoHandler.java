/*
 * Handles RoomInfoRequest-coded replies and tells them apart by name. user_info refreshes the
 * cached profile, feature flags and card table. get_change_pass_info is accepted only in
 * LOGINED_TO_GET_CHANGE_PASS_INFO and opens the SMS password dialog. register finishes the
 * registration flow begun in LoginResponseHandler.
 */
package com.game.choiceroom;

import com.app.core.GameApp;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;
import com.b.model.GameConfig;
import com.b.model.GlobalData;
import com.b.model.LogoutRequest;
import com.b.model.PingRequest;
import com.b.model.RoomInfoRequest;
import com.game.screens.data.UserCache;

class UserInfoHandler implements ResultCallback { private final LoginManager owner; UserInfoHandler(LoginManager owner) { this.owner = owner; }
  
  public void onUserInfo(BaseMessage message)
  {
    
    RoomInfoRequest roommsg = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, message);
    if (roommsg != null) {
      // user_info is applied in any state.
      if (roommsg.name.equals("user_info"))
      {
        UserCache.userData.nickName = roommsg.info.getString("nick_name");
        UserCache.userData.avatar = roommsg.info.getString("avatar");
        UserCache.userData.money = roommsg.info.getLong("money");
        UserCache.userData.vip = (roommsg.info.getInt("is_vip") == 1);
        UserCache.userData.phone = roommsg.info.getString("phone");
        
        // enableChat comes from open_money on platform type 2 and from app_store_open on type 3;
        // other types leave it unchanged.
        if (GameConfig.platformType == 2) {
          GameConfig.enableChat = (roommsg.info.getInt("open_money") == 1);
        }
        GameConfig.hasRefCode = roommsg.info.getBool("is_refcode");
        if (GameConfig.platformType == 3) {
          GameConfig.enableChat = (roommsg.info.getInt("app_store_open") == 1);
        }
        GlobalData.eventList.clear();
        // The two comma lists pair up by position, so card_value needs at least as many entries as
        // card_types; for example "a,b" with "10,20" gives a→10 and b→20.
        String ids = roommsg.info.getString("card_types");
        String values = roommsg.info.getString("card_value");
        String[] idList = ids.split(",");
        String[] valueList = values.split(",");
        for (int i = 0; i < idList.length; i++) {
          GlobalData.eventList.put(idList[i], valueList[i]);
        }
      }
      else if (roommsg.name.equals("get_change_pass_info") && this.owner.state == ConnectionState.LOGINED_TO_GET_CHANGE_PASS_INFO)
      {
        // the answer names the SMS that changes the password; the connection made to ask for it goes
        this.owner.state = ConnectionState.NONE;
        this.owner.dispatch(new PingRequest());
        SmsPasswordDialog sms = SmsPasswordDialog.create(roommsg.info.getString("number"), roommsg.info.getString("message"), roommsg.info.getString("price"));
        this.owner.addChild(sms);
        GameApp.getStage().getRoot().addActor(sms.getGroup());
        LoaderContext.setState(2);
      }
      else
      {
        if (roommsg.name.equals("register"))
        {
          // On success, state becomes REGISTED and a LogoutRequest is dispatched.
          // RegisteredHandler acts only in REGISTED, so the next ListRoomsRequest-coded message
          // continues with a login.
          if (roommsg.info.getBool("is_success"))
          {
            this.owner.state = ConnectionState.REGISTED;
            
            this.owner.dispatch(new LogoutRequest());
          }
          else
          {
            // A failed registration ends like a failed login: state NONE, "fail" to the callback
            // and a PingRequest.
            this.owner.state = ConnectionState.NONE;
            
            if (this.owner.callback != null) {
              this.owner.callback.onResult("fail");
            }
            this.owner.dispatch(new PingRequest());
          }
        }
      }
    }
  }
  
  @Override
  public void onResult(Object result) {
    onUserInfo((BaseMessage)result);
  }
}
