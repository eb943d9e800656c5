/*
 * On touch release, records mySeat as joinedSeat, sends a "game.player_seat" request with
 * joinAmount and that seat, and hides the join board at once by setting its scale to 0.
 */
package com.melsaro.table;

import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

class SeatChangeListener implements TextListener {
  final PokerTable owner;
  SeatChangeListener(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void onEvent(Object sender, TouchPhase phase) {
            if (phase == TouchPhase.END) {
                // The request reads joinedSeat, so it has to be assigned before the request is
                // built.
                owner.joinedSeat = owner.mySeat;
                RoomInfoRequest roomInfoRequest = new RoomInfoRequest();
                roomInfoRequest.name = "game.player_seat";
                roomInfoRequest.info.putLong("money_join", Long.valueOf(owner.joinAmount));
                roomInfoRequest.info.putInt("seat", Integer.valueOf(owner.joinedSeat));
                roomInfoRequest.isReady = true;
                owner.sendRequest(roomInfoRequest);
                owner.joinBoard.setScale(0.0f);
            }
        }
    }
