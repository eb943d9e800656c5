/*
 * Dialog for changing the user's nickname: it loads its layout, gives the ok button a submit
 * listener, and listens to the client for the change_nick reply. On success it stores the new nick
 * in the user cache, asks the login manager for fresh user info, closes itself through a scheduled
 * task and shows a localized success toast. On failure it toasts the server's message. onAttach
 * and dispose add and remove the dialog and the client holder as listeners of each other.
 */
package com.game.choiceroom;

import com.app.core.GameApp;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.game.client.ClientHolder;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.game.screens.data.UserCache;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;

public class ChangeNickDialog extends SceneNode {

  public ChangeNickDialog() {
  }

  /**
   * create calls isEnabled, which loads the layout and wires ok, so an instance made with the bare
   * constructor has no group.
   */
  public static ChangeNickDialog create() {
    ChangeNickDialog d = new ChangeNickDialog();
    d.isEnabled();
    return d;
  }

  /* Methods */
  @Override
  public void onMessage(ActionMessage msg, Object param) {
    // Params that are not requests, and replies with any other name, are ignored.
    RoomInfoRequest session = TypeCaster.cast(RoomInfoRequest.class, param);
    if (session != null && session.name.equals("change_nick")) {
      if (session.info.getBool("is_success")) {
        UserCache.userData.nickName = session.info.getString("new_nick");
        LoginManager.getInstance().requestUserInfo();
        // The close runs later on the stage scheduler, not inside this message callback.
        GameApp.getStage().getScheduler().post(new DialogCloseTask(this));
        ToastPopup.getInstance().showText(
          AssetLoader.loadPlistFile("strings/changenick.plist").getString("SUCCESS"), 2.0f);
      } else {
        ToastPopup.getInstance().showText(session.info.getString("message"), 2.0f);
      }
    }
  }

  /* Members */
  private TextListener submitListener = new ChangeNickListener(this);

  @Override
  public boolean isEnabled() {
    super.isEnabled();
    setGroup(LoaderContext.load("xml/change_nick_name_dialog.xml", null, null));
    ((LoaderContext) TypeCaster.cast(DataContainer.class, this.group).getProperty(0, LoaderContext.class)).getTree()
      .get("ok").setListener(submitListener);
    return true;
  }

  @Override
  public void onAttach() {
    super.onAttach();
    ClientHolder.getInstance().addListener(this);
    addListener(ClientHolder.getInstance());
  }

  @Override
  public void dispose() {
    super.dispose();
    ClientHolder.getInstance().removeListener(this);
    removeListener(ClientHolder.getInstance());
    // Teardown order: release the group with the scene manager, detach it from its parent, then
    // clear the reference.
    SceneManager.release(this.group);
    this.group.remove();
    this.group = null;
  }

}
