package com.b.f.g.events;

import com.badlogic.gdx.utils.a_2;
import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

/**
 * SortDoneListener - Nút "Xếp Bài".
 */
class SortDoneListener implements TextListener {

    final MauBinhTable scene;

    SortDoneListener(MauBinhTable table) {
        this.scene = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase phase) {
        if (phase == TouchPhase.END && scene.roomState.checked) {
            scene.roomState.sortedCards = scene.rules.nextHand();
            scene.stopCards(scene.roomState.sortedCards);

            a_2 hand1 = scene.getBranchCards(0);
            a_2 hand2 = scene.getBranchCards(1);
            a_2 hand3 = scene.getBranchCards(2);

            scene.showCardsAnimated(hand1, scene.mySeat(), 8, 0.1f);
            scene.showCardsAnimated(hand2, scene.mySeat(), 9, 0.1f);
            scene.showCardsAnimated(hand3, scene.mySeat(), 10, 0.1f);

            scene.updateButtons(true);
            scene.sendPlayerSort();
            scene.playSound("XEP_BAI", 1.0f);
        }
    }
}
