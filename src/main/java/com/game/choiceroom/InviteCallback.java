/*
 * Shows a confirmation dialog for a game invite on the choice-room screen, but only while the
 * static active flag is set and the invite's game id matches the owner's game type. onResult casts
 * the result and passes it to onInviteReceived, which clears the flag and builds the message from
 * localized strings and invite fields. It then attaches the dialog to the owner and sets the
 * loader screen.
 */
package com.game.choiceroom;

import com.badlogic.gdx.utils.bu;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.game.screens.data.GameType;
import com.game.actions.LoaderContext;

class InviteCallback implements ResultCallback {

   final ChoiceRoomScreen owner;

   InviteCallback(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   public void onInviteReceived(DataObject invite) {
      if (ChoiceRoomScreen.active) {
         int gameId = invite.getInt("game_id");
         if (gameId == this.owner.gameType.id) {
            // Clearing the flag first means later invites are ignored until something sets it
            // again.
            ChoiceRoomScreen.active = false;
            String gameLabel = GameType.getLabel(gameId);
            String inviter = invite.getString("user_invite");
            int tableFee = invite.getInt("table_fee");
            int title = invite.getInt("title");
            bu message = new bu();
            message.b(AssetLoader.loadPlistFile("strings/choiceroom.plist").getString("PLAYER")).b(" ");
            message.b(inviter).b(" ");
            message.b(AssetLoader.loadPlistFile("strings/choiceroom.plist").getString("INVITE_YOU"));
            message.b(" ");
            message.b(gameLabel);
            message.b(" (");
            message.b(AssetLoader.loadPlistFile("strings/choiceroom.plist").getString("TABLE"));
            // With title 3, this appends "3 : ", followed by the short-formatted fee and "$)".
            message.b((new StringBuilder(String.valueOf(title))).append(" : ").toString());
            message.b(NumberFormatter.formatShort(tableFee)).b("$)");
            ConfirmDialog dialog = ConfirmDialog.create(new InviteResultCallback(this, invite), message.toString(), true);
            this.owner.addChild(dialog);
            this.owner.getGroup().addActor(dialog.getGroup());
            LoaderContext.setScreen(2);
         }
      }

   }

   @Override
   public void onResult(Object result) {
      // A result that is not a DataObject throws ClassCastException here.
      this.onInviteReceived((DataObject)result);
   }
}
