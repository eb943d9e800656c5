/*
 * Reacts to the server's fight message, which is stored as the table's fight data whether or not a
 * card was played. When can_fight is 1, it plays a sound, stops the fighting seat's countdown,
 * resets the card's transform and moves it for that seat. It then clears a matching selection and
 * disables the fight button. For the local seat it also ends the fight phase.
 */
package com.game.phom.handler;

import com.game.screens.choiceroom.table.CardActor;

class FightHandler implements com.b.callback.ResultCallback {
  final TalaCardTable table;

  FightHandler(TalaCardTable table) {
    this.table = table;
  }

  public void onFight(com.b.model.DataObject data) {
    com.b.model.DataObject message = new com.b.model.DataObject(data);
    this.table.tableState2.fightData = message;
    if (message.getInt("can_fight") == 1) {
      com.app.audio.SoundPlayer.playSoundWithVolume("strings/sound.plist", "DANH_BAI", false, 1.0f);
      int cardId = ((Number)message.getIntArray("cards").get(0)).intValue();
      int seat = message.getInt("seat");
      this.table.getSeatPlayer(seat).context.stopCountdown();
      this.table.animateCard(((CardActor)this.table.tableState.cardActors.get(Integer.valueOf(cardId))).getView(), new com.game.ui.board.data.Transform2D(0.0F, 0.0F, 0.0F, 0.0F, 0), false, null, -1.0F, null);
      if (seat != this.table.tableState.mySeat) {
        // For another player's seat the card is first moved with the true flag and -1.0, then
        // again with false and 0.2.
        this.table.moveCard(cardId, seat, 4, true, null, -1.0f, null);
        this.table.moveCard(cardId, seat, 6, false, null, 0.2f, null);
      } else {
        // A local card that still has actions running is reset again first, and is then moved with
        // -1.0 rather than 0.2.
        if (((CardActor)this.table.tableState.cardActors.get(Integer.valueOf(cardId))).getView().getActionCount() == 0) {
          this.table.moveCard(cardId, seat, 6, false, null, 0.2f, null);
        } else {
          this.table.animateCard(((CardActor)this.table.tableState.cardActors.get(Integer.valueOf(cardId))).getView(), new com.game.ui.board.data.Transform2D(0.0F, 0.0F, 0.0F, 0.0F, 0), false, null, -1.0F, null);
          this.table.moveCard(cardId, seat, 6, false, null, -1.0f, null);
        }

        this.table.tableState2.phase = com.game.phom.model.TurnPhase._finish_my_turn_to_fight;
      }

      // The selection is cleared only when its first entry is the card just played, so a selection
      // of some other card survives.
      if (this.table.tableState2.selectedCards.size > 0 && cardId == ((Number)this.table.tableState2.selectedCards.get(0)).intValue()) {
        this.table.tableState2.selectedCards.d();
      }

      ((PlayButton)this.table.tableState2.root.get("danhbai_button")).setActive(false);
    }

  }

  @Override
  public void onResult(Object result) {
    this.onFight((com.b.model.DataObject)result);
  }
}
