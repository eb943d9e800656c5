/*
 * When a card value is picked, writes that gift's fee, formatted with separators, into the price
 * label. The picked index is used as a position in the selected provider's gift list, so the value
 * items must be added in that list's order, as showProvider does.
 */
package com.game.choiceroom;

import com.engine.util.TypeCaster;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;

class CardValueSelectedListener implements SelectionCallback { final GiftInfoResponseHandler owner;
  CardValueSelectedListener(GiftInfoResponseHandler giftInfoResponseHandler) { owner = giftInfoResponseHandler;
  }

  @Override
  public void onSelected(int index, String value) {
    // The label is found through two nested loaders: the screen's root loader finds card_price,
    // and card_price's own loader finds price.
    TypeCaster.cast(TextLayout.class, TypeCaster.cast(DataContainer.class, TypeCaster.cast(DataContainer.class, this.owner.screen.group)
    		.getProperty(0, LoaderContext.class).getActors().get("card_price")).getProperty(0, LoaderContext.class)
      .getActors().get("price")).setText(0, NumberFormatter.formatWithSeparators(((DataObject)((com.badlogic.gdx.utils.a_2)this.owner.screen.giftsByProvider
      		.a(this.owner.screen.selectedProvider)).a(index)).getLong("fee")));
  }
}
