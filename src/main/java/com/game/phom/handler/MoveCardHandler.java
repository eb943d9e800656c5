/*
 * Moves one card to position 6 of the seat named by the message's to field, using showPlayerAt
 * with the same 0.2 float argument as other single-card moves.
 */
package com.game.phom.handler;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class MoveCardHandler implements ResultCallback {
    final TalaCardTable screen;
    MoveCardHandler(TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onCardMoved(DataObject object) {
        DataObject d = new DataObject(object);
        int card = d.getInt("card");
        int to = d.getInt("to");
        screen.showPlayerAt(card, to, 6, false, null, 0.2f, null);
    }

    @Override
    public void onResult(Object object) {
        onCardMoved((DataObject) object);
    }
}
