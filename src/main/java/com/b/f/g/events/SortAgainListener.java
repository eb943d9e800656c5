/*
 * Reopens the local player's hand for rearranging. It marks the hand as checked, deselects every
 * card and re-enables layout on card actors that are LayoutGroups. It then redraws the three
 * branches into areas 8 to 10, dims the table, sends game.sort_again and sets play_state to 0.
 * SortEndListener2 sets the opposite value for each of these steps.
 */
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
            // Setting checked is what lets SortDoneListener act on later taps.
            scene.roomState.checked = true;
            for (Integer cardId : (Iterable<Integer>) scene.roomState.cards) {
                int idx = cardId;
                CardActor card = (CardActor) scene.tableState.cardViews.a(Integer.valueOf(idx));
                card.setSelected(false);
                // The cast yields null for card actors that are not LayoutGroups, and those are
                // skipped.
                LayoutGroup layout = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, card.getActor());
                if (layout != null)
                    layout.setLayoutEnabled(true);
            }

            a_2 hand1 = scene.getSeatHand(0);
            a_2 hand2 = scene.getSeatHand(1);
            a_2 hand3 = scene.getSeatHand(2);

            scene.showCardsInstant(hand1, scene.tableState.mySeat, 8, false);
            scene.showCardsInstant(hand2, scene.tableState.mySeat, 9, false);
            scene.showCardsInstant(hand3, scene.tableState.mySeat, 10, false);

            scene.setDarkLayer(true);

            RoomInfoRequest request = new RoomInfoRequest();
            request.info.putInt("seat", Integer.valueOf(scene.tableState.mySeat));
            request.name = "game.sort_again";
            request.isReady = true;
            scene.sendRequest(request);
            scene.setBtnLayout(true);

            // setBaoVisible(true) is only called when the current set holds exactly 13 cards.
            if (scene.rules.currentSet().size() == 13)
                scene.setBaoVisible(true);

            ((Actor) scene.ui.getRoot().findActor("sortagain_button")).setVisible(false);
            scene.bottomEffects.setPhase(GamePhase.SORTING);
            scene.getSeatPlayer(scene.getMySeat()).view.putInt("play_state", Integer.valueOf(0));
        }
    }
}
