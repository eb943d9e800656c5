/*
 * Rebuilds the table when the server answers a join. It stores the join data, copies the player's
 * profile into the user cache, loads the seated players, shows a toast and marks the host seat.
 * When the reply carries match_info, it stores the match timings and remaining deck count. It then
 * replays each player's eaten, fought and phom cards through moveCard before refreshing the table.
 */
package com.game.phom.handler;

import com.badlogic.gdx.utils.Array;
import com.game.choiceroom.ToastPopup;

class JoinRoomHandler implements com.b.callback.ResultCallback {
  final TalaCardTable table;

  JoinRoomHandler(TalaCardTable table) {
    this.table = table;
  }

  public void onJoinRoom(com.b.model.DataObject data) {
    // The table view holds a LoaderContext at property 0, and its node map gives named child nodes
    // such as viewing and wait_text.
    com.app.scene.DataContainer nodeContainer = (com.app.scene.DataContainer)com.engine.util.TypeCaster.cast(com.app.scene.DataContainer.class, this.table.getView());
    com.game.actions.LoaderContext sceneNode = nodeContainer.getProperty(0, com.game.actions.LoaderContext.class);
    ((com.app.ui.Actor)sceneNode.getNodeMap().get("viewing")).setVisible(true);
    this.table.tableState2.joinData = new com.b.model.DataObject(data);
    com.b.model.DataObject playerInfo = this.table.tableState2.joinData.getObject("player_info");
    // new String copies each profile value before it is written into the shared user cache.
    com.game.screens.data.UserCache.userData.nickName = new String(playerInfo.getString("nick_name"));
    com.game.screens.data.UserCache.userData.avatar = new String(playerInfo.getString("avatar_img"));
    com.game.screens.data.UserCache.userData.vip = playerInfo.getInt("is_vip") == 1;
    com.game.screens.data.UserCache.userData.userId = new String(playerInfo.getString("user_id"));
    com.b.model.DataObject matchInfo;
    // matchInfo stays null when the reply has no match_info, which skips the whole restore block
    // below.
    if (this.table.tableState2.joinData.hasKey("match_info")) {
      matchInfo = this.table.tableState2.joinData.getObject("match_info");
    } else {
      matchInfo = null;
    }

    com.b.model.DataArray players = this.table.tableState2.joinData.getArray("list_players");
    this.table.loadPlayers(players);
    // The toast key comes from comparing the player count with tableState2.mySeat: fewer players
    // than that value shows HAVE_A_SEAT, otherwise FULL.
    if (players.size() < this.table.tableState2.mySeat) {
      ToastPopup.getInstance().showText(com.b.model.AssetLoader.loadPlistFile("strings/tala.plist").getString("HAVE_A_SEAT"), 2.0f);
    } else {
      ToastPopup.getInstance().showText(com.b.model.AssetLoader.loadPlistFile("strings/tala.plist").getString("FULL"), 2.0f);
    }

    int hostId = this.table.tableState2.joinData.getInt("host_id");

    // Every seats entry is cast and cleared directly here, while the next pass goes through
    // getSeatPlayer and skips null holders.
    for(int i = 0; i < this.table.tableState.seats.size; ++i) {
      com.game.ui.board.data.ContextHolder holder = (com.game.ui.board.data.ContextHolder)this.table.tableState.seats.get(i);
      holder.context.setHost(false);
    }

    for(int i = 0; i < this.table.tableState.seats.size; ++i) {
      com.game.ui.board.data.ContextHolder holder = this.table.getSeatPlayer(i);
      if (holder != null) {
        // host_id is compared with the seat index, so only the seat whose index equals it is
        // marked as host.
        holder.context.setHost(i == hostId);
      }
    }

    if (matchInfo != null) {
      com.app.ui.Actor waitText = (com.app.ui.Actor)sceneNode.getNodeMap().get("wait_text");
      waitText.stopAllActions();
      waitText.setVisible(true);
      // The waiting text is shown for two seconds, fades over a quarter second and is then hidden.
      // stopAllActions first drops any such sequence still running.
      waitText.addAction(com.engine.actions.interval.SequenceAction.sequence(com.engine.actions.interval.DelayAction.delay(2.0f), com.engine.actions.interval.FadeOutAction.fadeOut(0.25f), com.engine.actions.interval.HideAction.hide()));
      // A fresh settings object replaces any earlier one and holds only the three time limits
      // taken from match_info.
      this.table.tableState2.matchSettings = new com.b.model.DataObject();
      this.table.tableState2.matchSettings.put("draw_time", Integer.valueOf(matchInfo.getInt("draw_time")));
      this.table.tableState2.matchSettings.put("fight_time", Integer.valueOf(matchInfo.getInt("fight_time")));
      this.table.tableState2.matchSettings.put("show_phom_time", Integer.valueOf(matchInfo.getInt("show_phom_time")));
      this.table.tableState2.deck.setRemainingCount(matchInfo.getInt("number_card_remain"));
      this.table.tableState2.gameStarting = true;
      com.b.model.DataArray playerStates = matchInfo.getArray("list_player_state");

      // Restores the cards of every player in a match that is already running
      for(int i = 0; i < playerStates.size(); ++i) {
        com.b.model.DataObject playerState = playerStates.getObject(i);
        int seat = playerState.getInt("seat");
        com.game.ui.board.data.ContextHolder holder = this.table.getSeatPlayer(seat);
        if (holder != null) {
          this.table.showPlayerAt(holder.context.getView(), seat, 1, false);
          holder.view.put("tala_player_state", Integer.valueOf(1));
        }

        com.badlogic.gdx.utils.a_2 eatCards = playerState.getIntArray("eat_cards");
        com.badlogic.gdx.utils.a_2 fightCards = playerState.getIntArray("list_fight_cards");
        com.b.model.DataArray phoms = playerState.getArray("list_phom");

        for(int j = 0; j < eatCards.size; ++j) {
          this.table.moveCard(((Number)eatCards.get(j)).intValue(), seat, 5, true, null, -1.0f, null);
        }

        for(int j = 0; j < fightCards.size; ++j) {
          this.table.moveCard(((Number)fightCards.get(j)).intValue(), seat, 6, true, null, -1.0f, null);
        }

        for(int j = 0; j < phoms.size(); ++j) {
          com.badlogic.gdx.utils.a_2 phom = phoms.getFloatArray(j);

          for(int k = 0; k < phom.size; ++k) {
            // A player's first phom uses the value 7, the second uses 8, and every later one uses
            // 9; for example, a third or fourth phom also gets 9.
            this.table.moveCard(((Number)phom.get(k)).intValue(), seat, j == 0 ? 7 : (j == 1 ? 8 : 9), true, null, -1.0f, null);
          }
        }
      }

      // The table is refreshed once, after every player's cards have been placed.
      this.table.updateTable();
    }

  }

  @Override
  public void onResult(Object result) {
    this.onJoinRoom((com.b.model.DataObject)result);
  }
}
