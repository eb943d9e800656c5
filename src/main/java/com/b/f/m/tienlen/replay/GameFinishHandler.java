/*
 * Shows the end of a replayed game. It opens a summary that removes itself after six seconds. For
 * each game_result entry it hides every seat counter, stores the new total money, builds an NHAT
 * or BET line with penalty clauses, passes the payout and finish_type to the table, and writes a
 * row that shows money_change_in_table. set_special goes to the table after the loop, and all four
 * seat positions are reset.
 */
package com.b.f.m.tienlen.replay;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.a_2;
import com.game.ui.board.data.ContextHolder;
import com.game.screens.data.UserCache;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.f.l.tienlen.table.SummaryScreen;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.SequenceAction;

class GameFinishHandler
  implements ResultCallback<DataObject>
{
  final TienLenTable table;
  
  GameFinishHandler(TienLenTable table)
  {
    this.table = table;
  }
  
  @Override
  public void onResult(DataObject data)
  {
    DataObject message = new DataObject(data);
    int finishType = message.getInt("finish_type");
    DataArray results = message.getArray("game_result");
    // The special ids are copied up front but used only after every result has been processed.
    Array specialSets = new Array(message.getIntArray("set_special"));
    SummaryScreen summary = SummaryScreen.create();
    table.addChild(summary);
    table.getActor().addActor(summary.getActor());
    summary.getActor().addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(6.0F), RemoveSelf.removeSelf() }));
    for (int i = 0; i < results.size(); i++)
    {
      DataObject result = results.getObject(i);
      long moneyChange = result.getLong("money_change");
      long tableMoneyChange = result.getLong("money_change_in_table");
      long totalMoney = result.getLong("total_money");
      int seat = result.getInt("seat");
      result.getIntArray("card_remains");
      a_2 twoCards = result.getIntArray("list_two_card");
      a_2 threePairs = result.getIntArray("list_three_pair");
      a_2 fourOfKinds = result.getIntArray("list_four_of_kind");
      // Counters are hidden once per result entry; later repeats have no further effect.
      for (int k = 0; k < table.gameState.pool.size; k++)
      {
        SeatModel seatModel = (SeatModel)table.gameState.pool.get(k);
        if (seatModel != null)
        {
          seatModel.seatView.getActor().setVisible(false);
          table.detachActor(seatModel.seatView.getActor());
        }
      }
      // Without a holder for this seat, the entry gets no money update, no payout call and no row.
      ContextHolder holder = table.findSeat(seat);
      if (holder != null)
      {
        holder.context.setMoney(result.getLong("total_money"));
        if (seat == table.tableState.mySeat) {
          UserCache.userData.money = totalMoney;
        }
        String text;
        // A positive change picks NHAT and anything else BET; penalty clauses are appended in both
        // cases.
        if (moneyChange > 0L) {
          text = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("NHAT");
        } else {
          text = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("BET");
        }
        if ((twoCards != null) && (twoCards.size > 0)) {
          text = new StringBuilder(String.valueOf(text)).append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI")).append(" ").append(twoCards.size).append(" ").append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("HEO")).toString();
        }
        // Four-of-kind entries count four cards per set, e.g. 8 entries report 2.
        if ((fourOfKinds != null) && (fourOfKinds.size > 0)) {
          text = new StringBuilder(String.valueOf(text)).append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI")).append(" ").append(fourOfKinds.size / 4).append(" ").append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("TU_QUY")).toString();
        }
        String fullText;
        // Three-pair entries are halved, e.g. 6 entries report 3; the result becomes the final
        // text.
        if ((threePairs != null) && (threePairs.size > 0)) {
          fullText = new StringBuilder(String.valueOf(text)).append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI")).append(" ").append(threePairs.size / 2).append(" ").append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("DOI_THONG")).toString();
        } else {
          fullText = text;
        }
        // Passes finish_type, not the built text, along with the seat, the change and the total.
        TienLenTable.access$400(table, seat, moneyChange, totalMoney, finishType);
        
        // The row shows money_change_in_table rather than money_change; the final flag marks the
        // local player.
        if (holder.view.hasKey("nick"))
          summary.showPlayerResult(i, holder.view.getString("nick"), "" + tableMoneyChange, fullText, seat == table.tableState.mySeat);
      }
    }
    // Runs once, after every result row has been written.
    TienLenTable.access$1200(table, specialSets);
    for (int i = 0; i < 4; i++) {
      table.setSeatPosition(i, 0.0F, 0.0F);
    }
  }
}
