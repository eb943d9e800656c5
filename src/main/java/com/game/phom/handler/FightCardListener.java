/*
 * Handles the tap that plays the selected card during the local player's fight phase. It first
 * decides whether the card may be played: from the server's turn data when present, otherwise from
 * the match settings. If the card may be played, it is reset, moved with moveCard, sent in a
 * game.fight request, and the phase is ended. Once the guard passes, selectedCards.d() is called
 * whether or not the card was sent.
 */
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
    if (touchPhase == com.a.i.widget.TouchPhase.END && this.table.tableState2.phase == com.game.phom.model.TurnPhase._my_turn_to_fight && this.table.tableState2.selectedCards.size > 0 && (this.table.tableState2.turnData != null || this.table.tableState2.matchSettings != null)) {
      boolean canFight = false;
      if (this.table.tableState2.turnData != null) {
        com.badlogic.gdx.utils.a_2 fightableCards = this.table.tableState2.turnData.getIntArray("list_card_can_fight");
        // The card just drawn is always playable, and any other card must appear in
        // list_card_can_fight. For example, with a list of [12, 30] and a drawn card of 7,
        // selecting 30 gives true and selecting 5 gives false.
        if (((Number)this.table.tableState2.selectedCards.b()).intValue() != this.table.tableState2.turnData.getInt("card_draw")) {
          for(int i = 0; i < fightableCards.size; ++i) {
            if (((Number)fightableCards.get(i)).intValue() == ((Number)this.table.tableState2.selectedCards.b()).intValue()) {
              canFight = true;
              break;
            }
          }
        } else {
          canFight = true;
        }
      } else if (this.table.tableState2.matchSettings != null && this.table.tableState2.matchSettings.getInt("fight_turn") == this.table.tableState.mySeat) {
        canFight = true;
      }

      if (canFight) {
        this.table.animateCard(((CardActor)this.table.tableState.cardActors.get(Integer.valueOf(((Number)this.table.tableState2.selectedCards.b()).intValue()))).getView(), new com.game.ui.board.data.Transform2D(0.0f, 0.0f, 0.0f, 0.0f, 0), false, null, -1.0f, null);
        this.table.moveCard(((Number)this.table.tableState2.selectedCards.b()).intValue(), this.table.tableState.mySeat, 6, false, null, 0.2f, null);
        com.b.model.RoomInfoRequest request = new com.b.model.RoomInfoRequest();
        request.info.put("seat", Integer.valueOf(this.table.tableState.mySeat));
        Array cards = new Array();
        // The request carries a one-element array holding the selected card, together with the
        // local seat.
        cards.add((Number)this.table.tableState2.selectedCards.b());
        request.info.put("cards", cards);
        request.isReady = true;
        request.name = "game.fight";
        this.table.sendRequest(request);
        this.table.tableState2.phase = com.game.phom.model.TurnPhase._finish_my_turn_to_fight;
      }

      this.table.tableState2.selectedCards.d();
    }

  }
}
