/*
 * Handles the get_gift_info reply. It files each info entry of type 0 under its provider in the
 * screen's giftsByProvider, then creates the card-type and card-value dropdowns on their layout
 * groups, wires the exchange button and shows the first provider met. The dropdown callbacks reach
 * the screen through this handler, so picking a type rebuilds the screen for that provider and
 * picking a value updates the price label.
 */
package com.game.choiceroom;

import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

class GiftInfoResponseHandler implements ResultCallback<DataObject> { final PresentScreen screen;

  GiftInfoResponseHandler(PresentScreen presentScreen) {
    this.screen = presentScreen;
  }

  @Override
  public void onResult(DataObject response) {
    DataArray infoArray = response.getArray("info");
    // Stays empty until the first type-0 entry is seen; if none arrive, no provider is shown and
    // both dropdowns stay empty.
    String selectedProvider = new String("");

    for (int i = 0; i < infoArray.size(); ++i) {
      DataObject info = infoArray.getObject(i);
      if (info.getInt("type") == 0) {
        String provider = info.getString("provider");
        if (!this.screen.giftsByProvider.d(provider))
          this.screen.giftsByProvider.a(provider, new com.badlogic.gdx.utils.a_2());
        ((com.badlogic.gdx.utils.a_2)this.screen.giftsByProvider.a(provider)).a(info);
        if (selectedProvider.isEmpty())
          selectedProvider = provider;
      }
    }
    LoaderContext loader = TypeCaster.cast(DataContainer.class, this.screen.group).getProperty(0, LoaderContext.class);
    FilterDropdown cardFilter = FilterDropdown.create();
    cardFilter.setGroup(loader.getActors().get("select_card_type"));
    this.screen.addChild(cardFilter);
    this.screen.cardTypeFilter = cardFilter;
    cardFilter.setCallback(new CardTypeSelectedListener(this));
    FilterDropdown valueFilter = FilterDropdown.create();
    valueFilter.setGroup(loader.getActors().get("select_card_value"));
    this.screen.addChild(valueFilter);
    this.screen.cardValueFilter = valueFilter;
    valueFilter.setCallback(new CardValueSelectedListener(this));
    loader.getTree().get("exchange_gift").setListener(this.screen.exchangeListener);
    if (!selectedProvider.isEmpty())
      this.screen.showProvider(selectedProvider);
  }
}
