/*
 * Handles the answer to a confirmation dialog for the table. On confirmation it hides the
 * cai_buttons node of the table's loaded layout and sends a game.player_ban_cua request carrying
 * the type and cua fixed at construction. A declined dialog changes nothing, and dontAskAgain is
 * not read here.
 */
package com.b.f.p.xocdia;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.b.model.RoomInfoRequest;
import com.game.choiceroom.ConfirmListener;

class BanCuaCallback implements ConfirmListener {
  final XocDiaTable game;

  private final int type;
  private final int cua;

  BanCuaCallback(XocDiaTable gameScreen, int type, int cua) {
    this.game = gameScreen;
    this.type = type;
    this.cua = cua;
  }

  @Override
  public void onConfirm(boolean confirmed, boolean dontAskAgain) {
    // The buttons are hidden first, without waiting for any reply to the request sent below.
    if (confirmed) {
      ((Actor) ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.game.container))
          .getProperty(0, LoaderContext.class)).getRoot().findChild("cai_buttons")).setVisible(false);
      RoomInfoRequest request = new RoomInfoRequest();
      request.info.putInt("type", Integer.valueOf(this.type));
      request.info.putInt("cua", Integer.valueOf(this.cua));
      request.name = "game.player_ban_cua";
      request.isReady = true;
      this.game.sendRequest(request);
    }
  }
}
