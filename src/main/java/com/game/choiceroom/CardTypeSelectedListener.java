/*
 * Passes the provider picked in the card-type dropdown to the present screen's showProvider, which
 * rebuilds both dropdowns and the preview list.
 */
package com.game.choiceroom;

class CardTypeSelectedListener implements SelectionCallback { final GiftInfoResponseHandler owner; CardTypeSelectedListener(GiftInfoResponseHandler giftInfoResponseHandler) {  owner = giftInfoResponseHandler; }
  @Override
  public void onSelected(int index_, String value) {
    this.owner.screen.showProvider(value);
  }

}
