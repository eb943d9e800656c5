/*
 * On touch release over a seat actor, asks the owning table to find that seat and, if one is
 * found, sends a "game.choose_seat" request whose seat number is the pair's width field.
 */
package com.melsaro.table;

import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.game.ui.board.data.Size;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

class ChooseSeatListener implements TextListener {
  final PokerTable owner;
  ChooseSeatListener(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void onEvent(Object sender, TouchPhase phase) {
            if (phase == TouchPhase.END) {
                Size pair = owner.findSeat((Actor) sender);
                // A null pair means the touched actor is not a seat, so no request goes out.
                if (pair != null) {
                    RoomInfoRequest roomInfoRequest = new RoomInfoRequest();
                    roomInfoRequest.name = "game.choose_seat";
                    roomInfoRequest.info.putInt("seat", Integer.valueOf(pair.width));
                    roomInfoRequest.isReady = true;
                    owner.sendRequest(roomInfoRequest);
                }
            }
        }
    }
