package com.game.phom.handler;

import com.badlogic.gdx.utils.Array;
import com.game.choiceroom.ToastPopup;

class JoinRoomHandler implements com.b.callback.ResultCallback {
  final TalaCardTable table;

  JoinRoomHandler(TalaCardTable table) {
    this.table = table;
  }

  public void onJoinRoom(com.b.model.DataObject data) {
    com.app.scene.DataContainer nodeContainer = (com.app.scene.DataContainer)com.engine.util.TypeCaster.cast(com.app.scene.DataContainer.class, this.table.getGroup());
    com.game.actions.LoaderContext sceneNode = (com.game.actions.LoaderContext)nodeContainer.getProperty(0, com.game.actions.LoaderContext.class);
    ((com.app.ui.Actor)sceneNode.getNodeMap().get("viewing")).setVisible(true);
    this.table.tableState2.data = new com.b.model.DataObject(data);
    com.b.model.DataObject playerInfo = this.table.tableState2.data.getObject("player_info");
    com.game.screens.data.UserCache.userData.nickName = new String(playerInfo.getString("nick_name"));
    com.game.screens.data.UserCache.userData.avatar = new String(playerInfo.getString("avatar_img"));
    com.game.screens.data.UserCache.userData.vip = playerInfo.getInt("is_vip") == 1;
    com.game.screens.data.UserCache.userData.userId = new String(playerInfo.getString("user_id"));
    com.b.model.DataObject matchInfo;
    if (this.table.tableState2.data.hasKey("match_info")) {
      matchInfo = this.table.tableState2.data.getObject("match_info");
    } else {
      matchInfo = null;
    }

    com.b.model.DataArray players = this.table.tableState2.data.getArray("list_players");
    this.table.updatePlayers(players);
    if (players.size() < this.table.tableState2.mySeat) {
      ToastPopup.getInstance().showText(com.b.model.AssetLoader.loadPlistFile("strings/tala.plist").getString("HAVE_A_SEAT"), 2.0f);
    } else {
      ToastPopup.getInstance().showText(com.b.model.AssetLoader.loadPlistFile("strings/tala.plist").getString("FULL"), 2.0f);
    }

    int hostId = this.table.tableState2.data.getInt("host_id");

    for(int i = 0; i < this.table.tableState.entries.size; ++i) {
      com.game.ui.board.data.ContextHolder holder = (com.game.ui.board.data.ContextHolder)this.table.tableState.entries.get(i);
      holder.context.setHostFlag(false);
    }

    for(int i = 0; i < this.table.tableState.entries.size; ++i) {
      com.game.ui.board.data.ContextHolder holder = this.table.getSeatPlayer(i);
      if (holder != null) {
        holder.context.setHostFlag(i == hostId);
      }
    }

    if (matchInfo != null) {
      com.app.ui.Actor waitText = (com.app.ui.Actor)sceneNode.getNodeMap().get("wait_text");
      waitText.removeFromStage();
      waitText.setVisible(true);
      waitText.addAction(com.engine.actions.interval.SequenceAction.sequence(com.engine.actions.interval.DelayAction.delay(2.0f), com.engine.actions.interval.FadeOutAction.fadeOut(0.25f), com.engine.actions.interval.HideAction.hide()));
      this.table.tableState2.lastDeal = new com.b.model.DataObject();
      this.table.tableState2.lastDeal.put("draw_time", Integer.valueOf(matchInfo.getInt("draw_time")));
      this.table.tableState2.lastDeal.put("fight_time", Integer.valueOf(matchInfo.getInt("fight_time")));
      this.table.tableState2.lastDeal.put("show_phom_time", Integer.valueOf(matchInfo.getInt("show_phom_time")));
      this.table.tableState2.turnPlayer.setCount(matchInfo.getInt("number_card_remain"));
      this.table.tableState2.waiting = true;
      com.b.model.DataArray playerStates = matchInfo.getArray("list_player_state");

      // Restores the cards of every player in a match that is already running
      for(int i = 0; i < playerStates.size(); ++i) {
        com.b.model.DataObject playerState = playerStates.getObject(i);
        int seat = playerState.getInt("seat");
        com.game.ui.board.data.ContextHolder holder = this.table.getSeatPlayer(seat);
        if (playerInfo != null) {
          this.table.placeItem(holder.context.getGroup(), seat, 1, false);
          holder.view.put("tala_player_state", Integer.valueOf(1));
        }

        com.badlogic.gdx.utils.a_2 eatCards = playerState.getIntArray("eat_cards");
        com.badlogic.gdx.utils.a_2 fightCards = playerState.getIntArray("list_fight_cards");
        com.b.model.DataArray phoms = playerState.getArray("list_phom");

        for(int j = 0; j < eatCards.size; ++j) {
          this.table.showPlayerAt(((Number)eatCards.get(j)).intValue(), seat, 5, true, null, -1.0f, null);
        }

        for(int j = 0; j < fightCards.size; ++j) {
          this.table.showPlayerAt(((Number)fightCards.get(j)).intValue(), seat, 6, true, null, -1.0f, null);
        }

        for(int j = 0; j < phoms.size(); ++j) {
          com.badlogic.gdx.utils.a_2 phom = phoms.getFloatArray(j);

          for(int k = 0; k < phom.size; ++k) {
            this.table.showPlayerAt(((Number)phom.get(k)).intValue(), seat, j == 0 ? 7 : (j == 1 ? 8 : 9), true, null, -1.0f, null);
          }
        }
      }

      this.table.refreshPlayers();
    }

  }

  @Override
  public void onResult(Object result) {
    this.onJoinRoom((com.b.model.DataObject)result);
  }
}
