/*
 * Shows a server message for two seconds and, only when is_success is true, hides the dklamcai and
 * huydangky nodes found in the table's loaded layout.
 */
package com.b.f.p.xocdia;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class ResultMessageHandler implements ResultCallback {
  final XocDiaTable game;

  ResultMessageHandler(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  public void handle(DataObject origin) {
    this.game.toast.showText(origin.getString("message"), 2.0f);
    // A false or absent is_success leaves both nodes unchanged; the toast appears either way.
    if (origin.getBool("is_success")) {
      LoaderContext loaderContext = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.game.container)).getProperty(0, LoaderContext.class);
      ((Actor) loaderContext.getRoot().findChild("dklamcai")).setVisible(false);
      ((Actor) loaderContext.getRoot().findChild("huydangky")).setVisible(false);
    }
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
