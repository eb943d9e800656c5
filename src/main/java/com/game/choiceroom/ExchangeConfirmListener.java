/*
 * Handles the exchange button: on a completed touch it takes the gift at the value dropdown's
 * selected index in the current provider's list, builds a localized question naming that gift and
 * its fee, and shows a confirmation dialog over the present screen. The answer goes to an
 * ExchangeConfirmCallback bound to that same gift, so the later request uses the gift chosen at
 * touch time.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.game.actions.LoaderContext;
import com.app.scene.TextListener;

class ExchangeConfirmListener implements TextListener { final PresentScreen screen;

  ExchangeConfirmListener(PresentScreen presentScreen) { screen = presentScreen;
  }

  @Override
  public void onEvent(Object sender, TouchPhase phase) {
    if (phase == TouchPhase.END) {
      DataObject selected = (DataObject)((com.badlogic.gdx.utils.a_2)screen.giftsByProvider.a(screen.selectedProvider))
        .a(screen.cardValueFilter.selectedIndex);
      // The parts are joined with single spaces: ARE_YOU_SURE, des, WITH_PRICE, the fee with
      // separators, then ASK.
      StringBuilder ask = new StringBuilder();
      ask.append(AssetLoader.loadPlistFile("strings/present.plist").getString("ARE_YOU_SURE")).append(" ");
      ask.append(selected.getString("des")).append(" ");
      ask.append(AssetLoader.loadPlistFile("strings/present.plist").getString("WITH_PRICE")).append(" ");
      ask.append(NumberFormatter.formatWithSeparators(selected.getLong("fee"))).append(" ");
      ask.append(AssetLoader.loadPlistFile("strings/present.plist").getString("ASK"));
      ConfirmDialog dlg = ConfirmDialog.create((ConfirmListener)new ExchangeConfirmCallback(this, selected), ask.toString(),
        false);
      screen.addChild(dlg);
      screen.getGroup().addActor(dlg.getGroup());
      LoaderContext.invalidate(2);
    }
  }

}
