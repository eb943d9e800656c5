package com.b.f.g.events;

import com.badlogic.gdx.utils.a_2;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.RoomInfoRequest;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.app.scene.TextListener;

/**
 * SortAgainListener - Nút xếp lại bộ bài.
 */
class SortAgainListener implements TextListener {

    final MauBinhTable scene;

    SortAgainListener(MauBinhTable table) {
        this.scene = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase phase) {
        if (phase == TouchPhase.END) {
            scene.roomState.checked = true;
            for (Integer cardId : (Iterable<Integer>) scene.roomState.sortedCards) {
                int idx = cardId;
                CardActor card = (CardActor) scene.tableState.pending.a(Integer.valueOf(idx));
                card.setStroke(false);
                LayoutGroup layout = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, card.getGroup());
                if (layout != null)
                    layout.setRegistered(true);
            }

            a_2 hand1 = scene.getBranchCards(0);
            a_2 hand2 = scene.getBranchCards(1);
            a_2 hand3 = scene.getBranchCards(2);

            scene.showCardsInstant(hand1, scene.tableState.selectedIndex, 8, false);
            scene.showCardsInstant(hand2, scene.tableState.selectedIndex, 9, false);
            scene.showCardsInstant(hand3, scene.tableState.selectedIndex, 10, false);

            scene.setDarkLayer(true);

            RoomInfoRequest request = new RoomInfoRequest();
            request.info.putInt("seat", Integer.valueOf(scene.tableState.selectedIndex));
            request.name = "game.sort_again";
            request.isReady = true;
            scene.dispatch(request);
            scene.setBtnLayout(true);

            if (scene.rules.getSpecialHand().size() == 13)
                scene.setBaoVisible(true);

            ((Actor) scene.view.getRoot().findActor("sortagain_button")).setVisible(false);
            scene.rtc.setState(GamePhase.SORTING);
            scene.getSeatPlayer(scene.mySeat()).view.putInt("play_state", Integer.valueOf(0));
        }
    }
}
