/*
 * Deals a replayed hand. It reads the first turn seat and the wait time, marks that seat, and
 * disables all 52 cards. If the local player is the start seat, it sorts and lays out their hand
 * and sets the button alphas when they move first. Each other seated player then receives 13
 * animated cards, and each seat counter is set to 13 and shown only for opponents.
 */
package com.b.f.m.tienlen.replay;

import com.badlogic.gdx.utils.Array;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.ShowAction;
import com.app.ui.Actor;
import com.app.audio.SoundPlayer;

class DealCardsHandler
  implements ResultCallback<DataObject>
{
  final TienLenTable table;
  
  DealCardsHandler(TienLenTable table)
  {
    this.table = table;
  }
  
  @Override
  public void onResult(DataObject data)
  {
    table.seatBottom.clear();
    DataObject message = new DataObject(data);
    table.lastTurnSeat = message.getInt("fight_turn");
    // time_wait is divided by 1000 before use, e.g. 15000 becomes 15.
    table.cardSpacing = message.getInt("time_wait");
    table.cardSpacing /= 1000.0F;
    // The turn seat gets offset 100 plus the wait; the finish and skip handlers reset the seat to
    // 0, 0.
    table.setSeatPosition(table.lastTurnSeat, 100.0F, table.cardSpacing);
    SoundPlayer.playSoundWithVolume("strings/sound.plist", "DEAL_CARD", false, 1.0F);
    for (int i = 0; i < 52; i++)
    {
      CardActor card = (CardActor)table.gameState.cardGrid.get(Integer.valueOf(i));
      CardState cardState = (CardState)card.getActor().getUserObject();
      if (cardState != null) {
        cardState.enabled = false;
      }
    }
    // The hand is laid out only when the local seat is the start seat and lies in 0 to 3;
    // otherwise no own cards are shown.
    if ((table.tableState.mySeat == table.startSeat) && (table.tableState.mySeat >= 0) && (table.tableState.mySeat < 4))
    {
      Array cards = new Array(message.getIntArray("cards"));
      table.handCards.clear();
      table.handCards = table.sortCards(cards);
      table.highlightSeat(table.tableState.mySeat);
      TienLenTable.access$600(table, table.handCards);
      for (int i = 0; i < 4; i++) {
        table.updateSeatCards(i);
      }
      // When the local player moves first, button_danh gets alpha 255 and button_boluot is dimmed
      // to 150.
      if (table.lastTurnSeat == table.tableState.mySeat)
      {
        table.refreshSelected();
        ((Actor)table.scene.getNamedNodes().get("button_danh")).setColorAlpha(255);
        ((Actor)table.scene.getNamedNodes().get("button_boluot")).setColorAlpha(150);
      }
    }
    table.seatTop.clear();
    ((Actor)table.scene.getNamedNodes().get("begin_text")).stopAllActions();
    ((Actor)table.scene.getNamedNodes().get("begin_text")).setVisible(false);
    for (int i = 0; i < table.gameState.pool.size; i++)
    {
      SeatModel seatModel = (SeatModel)table.gameState.pool.get(i);
      // Pool index i picks the row of cardGrid, while the view's seat value picks the destination,
      // so the two can differ.
      if ((seatModel != null) && (seatModel.view != null) && (seatModel.view.hasKey("seat")))
      {
        int seat = seatModel.view.getInt("seat");
        if (seat != table.tableState.mySeat) {
          for (int j = 0; j < 13; j++)
          {
            Actor cardActor = table.tableInfo.cardGrid[i][j].getActor();
            cardActor.setVisible(true);
            table.placeCard(cardActor, 4, 0, true);
            // Card j shows after j*0.05 and gets j*0.01+0.05 as its timing argument, e.g. the last
            // card, j=12, shows after 0.6 and gets 0.17. HideDealtCardRunnable hides it when that
            // runnable runs.
            table.placeAtSeatAnimated(cardActor, seat, 4, false, SequenceAction.sequence(new Callback[] { DelayAction.delay(j * 0.05F), ShowAction.show() }), j * 0.01F + 0.05F, new HideDealtCardRunnable(this, cardActor));
            table.detachActor(cardActor);
          }
        }
      }
    }
    for (int i = 0; i < 4; i++) {
      table.updateSeatCards(i);
    }
    for (int i = 0; i < table.gameState.pool.size; i++)
    {
      // Every pooled slot is set to 13 before the visibility test, including the local seat's.
      table.seatIds[i] = 13;
      SeatModel seatModel = (SeatModel)table.gameState.pool.get(i);
      // A seat with no view, no seat key or the local seat gets its counter hidden and detached;
      // every other seat shows 13 cards at its seat.
      if ((seatModel.view == null) || (!seatModel.view.hasKey("seat")) || (seatModel.view.getInt("seat") == table.tableState.mySeat))
      {
        seatModel.seatView.getActor().setVisible(false);
        table.detachActor(seatModel.seatView.getActor());
      }
      else
      {
        seatModel.seatView.getActor().setVisible(true);
        seatModel.seatView.setCardCount(table.seatIds[i]);
        table.placeCard(seatModel.seatView.getActor(), seatModel.view.getInt("seat"), 4, true);
      }
    }
  }
}
