package com.game.phom.handler;

import com.badlogic.gdx.utils.Array;
import com.game.screens.choiceroom.table.CardActor;

class FightCardListener implements com.app.scene.TextListener {
  final TalaCardTable table;

  FightCardListener(TalaCardTable table) {
    this.table = table;
  }

  @Override
  public void onEvent(Object source, com.a.i.widget.TouchPhase touchPhase) {
    if (touchPhase == com.a.i.widget.TouchPhase.END && this.table.tableState2.phase == com.game.phom.model.TurnPhase._my_turn_to_fight && this.table.tableState2.labels.size > 0 && (this.table.tableState2.pendingData != null || this.table.tableState2.lastDeal != null)) {
      boolean canFight = false;
      if (this.table.tableState2.pendingData != null) {
        com.badlogic.gdx.utils.a_2 fightableCards = this.table.tableState2.pendingData.getIntArray("list_card_can_fight");
        if (((Number)this.table.tableState2.labels.b()).intValue() != this.table.tableState2.pendingData.getInt("card_draw")) {
          for(int i = 0; i < fightableCards.size; ++i) {
            if (((Number)fightableCards.get(i)).intValue() == ((Number)this.table.tableState2.labels.b()).intValue()) {
              canFight = true;
              break;
            }
          }
        } else {
          canFight = true;
        }
      } else if (this.table.tableState2.lastDeal != null && this.table.tableState2.lastDeal.getInt("fight_turn") == this.table.tableState.selectedIndex) {
        canFight = true;
      }

      if (canFight) {
        this.table.addTransform(((CardActor)this.table.tableState.pending.get(Integer.valueOf(((Number)this.table.tableState2.labels.b()).intValue()))).getGroup(), new com.game.ui.board.data.Transform2D(0.0f, 0.0f, 0.0f, 0.0f, 0), false, null, -1.0f, null);
        this.table.showPlayerAt(((Number)this.table.tableState2.labels.b()).intValue(), this.table.tableState.selectedIndex, 6, false, null, 0.2f, null);
        com.b.model.RoomInfoRequest request = new com.b.model.RoomInfoRequest();
        request.info.put("seat", Integer.valueOf(this.table.tableState.selectedIndex));
        Array cards = new Array();
        cards.add((Number)this.table.tableState2.labels.b());
        request.info.put("cards", cards);
        request.isReady = true;
        request.name = "game.fight";
        this.table.dispatch(request);
        this.table.tableState2.phase = com.game.phom.model.TurnPhase._finish_my_turn_to_fight;
      }

      this.table.tableState2.labels.d();
    }

  }
}
