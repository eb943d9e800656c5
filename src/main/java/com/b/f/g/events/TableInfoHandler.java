/*
 * Applies a full table snapshot. It shows the viewing label, copies the player's profile into
 * UserCache, stores table_fee in roomState.step and rebuilds the seats. When no round is running,
 * it hides the hand views of seats 0 to 3. When one is running, it shows each listed seat's
 * sorting label and starts the countdown from match_info. It ends by selecting the host seat,
 * resetting the button layout and calling showRoomFullMessage.
 */
package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.screens.data.UserCache;
import com.melsaro.table.round.BranchView;
import com.melsaro.table.round.PlayMode;
import com.melsaro.table.round.SortState;
import com.melsaro.table.round.TableConfig;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.app.ui.Actor;

/**
 * TableInfoHandler - Xử lý callback thông tin bàn chơi.
 */
class TableInfoHandler implements ResultCallback {

    final MauBinhTable scene;

    TableInfoHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        Actor viewingText = (Actor) scene.ui.getRoot().findActor("viewing");
        viewingText.setVisible(true);

        DataObject playerInfo = data.getObject("player_info");
        // Each string is copied with new String before it goes into the shared cache. avatar_img
        // is optional, and when it is absent the previous avatar stays.
        UserCache.userData.nickName = new String(playerInfo.getString("nick_name"));
        if (playerInfo.has("avatar_img"))
            UserCache.userData.avatar = new String(playerInfo.getString("avatar_img"));
        // is_vip is an int flag; only the value 1 counts as VIP.
        UserCache.userData.vip = playerInfo.getInt("is_vip") == 1;
        UserCache.userData.userId = new String(playerInfo.getString("user_id"));

        scene.roomState.step = data.getInt("table_fee");
        DataArray players = data.getArray("list_players");
        scene.populatePlayers(players);
        scene.refreshSeats3();

        boolean isPlaying = data.getBool("is_playing");

        if (!isPlaying) {
            // Seats 0 to 3 are checked, and a seat without a player object is skipped.
            for (int idx = 0; idx < 4; idx++) {
                BranchView player = (BranchView) scene.getSeatPlayer(idx);
                if (player != null)
                    player.handView.getActor().setVisible(false);
            }
        } else if ((isPlaying ? PlayMode.PLAYING : PlayMode.DEFAULT) == PlayMode.PLAYING) {
            // Without match_info, a running round leaves the seat labels and the countdown
            // untouched.
            if (data.has("match_info")) {
                DataArray stateInfoArr = data.getObject("match_info").getArray("state_info");
                for (int idx = 0; idx < stateInfoArr.size(); idx++) {
                    DataObject stateInfo = stateInfoArr.getObject(idx);
                    int seat = stateInfo.getInt("seat");
                    int viewState = stateInfo.getInt("view_state");
                    int playState = stateInfo.getInt("play_state");
                    ContextHolder holder = scene.getSeatPlayer(seat);
                    // Any play_state that toSortState does not map to SORT_DONE shows the SORTING
                    // label, so there are only two outcomes.
                    if (scene.toSortState(playState) == SortState.SORT_DONE) {
                        holder.context.setLabelText(scene.localize("SORT_DONE"), false);
                    } else {
                        holder.context.setLabelText(scene.localize("SORTING"), false);
                    }

                    holder.context.getActor().setVisible(true);
                    scene.placeAtArea(holder.context.getActor(), seat, 1, false);
                }

                // time_wait is read as a double and truncated to an int; for example 15000.9
                // becomes 15000.
                int timeWait = (int) data.getObject("match_info").getDouble("time_wait");
                scene.topEffects.setCountdown(timeWait);

                // The waiting label is shown only while fewer seats are filled than
                // TableConfig.maxPlayers.
                if (scene.countSeats() < TableConfig.maxPlayers) {
                    Actor waitingText = (Actor) scene.ui.getRoot().findActor("waiting_text");
                    waitingText.setVisible(true);
                }
            }
        }

        int hostId = data.getInt("host_id");
        scene.selectSeat(hostId);
        scene.setBtnLayout(false);
        scene.showRoomFullMessage();
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
