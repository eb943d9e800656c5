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
    table.overlay.clearAll();
    DataObject message = new DataObject(data);
    table.lastTurnSeat = message.getInt("fight_turn");
    table.cardSpacing = message.getInt("time_wait");
    table.cardSpacing /= 1000.0F;
    table.setSeatPosition(table.lastTurnSeat, 100.0F, table.cardSpacing);
    SoundPlayer.playSoundWithVolume("strings/sound.plist", "DEAL_CARD", false, 1.0F);
    for (int i = 0; i < 52; i++)
    {
      CardActor card = (CardActor)table.tableState.pending.get(Integer.valueOf(i));
      CardState cardState = (CardState)card.getGroup().getUserObject();
      if (cardState != null) {
        cardState.enabled = false;
      }
    }
    if ((table.tableState.selectedIndex == table.startSeat) && (table.tableState.selectedIndex >= 0) && (table.tableState.selectedIndex < 4))
    {
      Array cards = new Array(message.getIntArray("cards"));
      table.handCards.clear();
      table.handCards = table.sortCards(cards);
      table.highlightSeat(table.tableState.selectedIndex);
      TienLenTable.access$600(table, table.handCards);
      for (int i = 0; i < 4; i++) {
        table.highlightSeat(i);
      }
      if (table.lastTurnSeat == table.tableState.selectedIndex)
      {
        table.refreshSelected();
        ((Actor)table.scene.getNamedNodes().get("button_danh")).setColorAlpha(255);
        ((Actor)table.scene.getNamedNodes().get("button_boluot")).setColorAlpha(150);
      }
    }
    table.countdown.stopCountdown();
    ((Actor)table.scene.getNamedNodes().get("begin_text")).removeFromStage();
    ((Actor)table.scene.getNamedNodes().get("begin_text")).setVisible(false);
    for (int i = 0; i < table.tableState.entries.size; i++)
    {
      SeatModel seatModel = (SeatModel)table.tableState.entries.get(i);
      if ((seatModel != null) && (seatModel.view != null) && (seatModel.view.hasKey("seat")))
      {
        int seat = seatModel.view.getInt("seat");
        if (seat != table.tableState.selectedIndex) {
          for (int j = 0; j < 13; j++)
          {
            Actor cardActor = table.tableInfo.cardGrid[i][j].getGroup();
            cardActor.setVisible(true);
            table.placeItem(cardActor, 4, 0, true);
            table.placeItemAnimated(cardActor, seat, 4, false, SequenceAction.sequence(new Callback[] { DelayAction.delay(j * 0.05F), ShowAction.show() }), j * 0.01F + 0.05F, new HideDealtCardRunnable(this, cardActor));
            table.removeItem(cardActor);
          }
        }
      }
    }
    for (int i = 0; i < 4; i++) {
      table.highlightSeat(i);
    }
    for (int i = 0; i < table.tableState.entries.size; i++)
    {
      table.seatOrder[i] = 13;
      SeatModel seatModel = (SeatModel)table.tableState.entries.get(i);
      if ((seatModel.view == null) || (!seatModel.view.hasKey("seat")) || (seatModel.view.getInt("seat") == table.tableState.selectedIndex))
      {
        seatModel.seatView.getGroup().setVisible(false);
        table.removeItem(seatModel.seatView.getGroup());
      }
      else
      {
        seatModel.seatView.getGroup().setVisible(true);
        seatModel.seatView.setCount(table.seatOrder[i]);
        table.placeItem(seatModel.seatView.getGroup(), seatModel.view.getInt("seat"), 4, true);
      }
    }
  }
}
