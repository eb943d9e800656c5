/*
 * On touch end, requests both the admin messages and the current user's messages, then opens a
 * MailScreen over the owner.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.game.screens.data.UserCache;
import com.app.scene.TextListener;

class LoadMessagesListener implements TextListener {

   final ChoiceRoomScreen owner;

   LoadMessagesListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         RoomInfoRequest adminRequest = new RoomInfoRequest();
         adminRequest.name = "lobby.get_admin_message";
         this.owner.sendRequest(adminRequest);
         RoomInfoRequest userRequest = new RoomInfoRequest();
         userRequest.name = "lobby.get_user_message";
         // The user request is keyed by the account held in UserCache.userData, which must be set
         // by this point.
         userRequest.info.put("user_name", UserCache.userData.account);
         this.owner.sendRequest(userRequest);
         // Both requests go out before the mail screen is created and attached to the owner's node
         // and actor group.
         MailScreen mailScreen = MailScreen.create(true);
         this.owner.addChild(mailScreen);
         this.owner.group.addActor(mailScreen.getGroup());
      }

   }
}
