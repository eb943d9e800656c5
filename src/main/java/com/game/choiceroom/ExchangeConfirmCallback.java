/*
 * Answer handler for the exchange confirmation: on yes it sends a lobby.exchange_gift request with
 * the selected gift's id through the present screen. On no nothing is sent, and the always flag is
 * not read.
 */
package com.game.choiceroom;

import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;

class ExchangeConfirmCallback implements ConfirmListener {	final ExchangeConfirmListener owner; ExchangeConfirmCallback(ExchangeConfirmListener exchangeConfirmListener, DataObject selected2) { 		owner = exchangeConfirmListener; selected = selected2; }
  @Override
  public void onConfirm(boolean yes, boolean always) {
    if (yes) {
      RoomInfoRequest request = new RoomInfoRequest();
      request.info.putInt("id", Integer.valueOf(selected.getInt("id")));
      request.name = "lobby.exchange_gift";
      owner.screen.sendRequest(request);
    }
  }

  private final DataObject selected;
}
