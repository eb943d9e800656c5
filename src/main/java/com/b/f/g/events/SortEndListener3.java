package com.b.f.g.events;

import com.badlogic.gdx.utils.a_2;
import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

/**
 * SortEndListener3 - the "Doi chi" button: swaps the first two branches of the hand.
 */
class SortEndListener3 implements TextListener {

    final MauBinhTable scene;

    SortEndListener3(MauBinhTable table) {
        this.scene = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase phase) {
        if (phase == TouchPhase.END && scene.roomState.checked) {
            a_2 first = scene.getBranchCards(0);
            a_2 second = scene.getBranchCards(1);
            a_2 third = scene.getBranchCards(2);
            scene.roomState.sortedCards.d();
            scene.roomState.sortedCards.addAll(second);
            scene.roomState.sortedCards.addAll(first);
            scene.roomState.sortedCards.addAll(third);
            // free the slots of both branches before they trade places
            for (int i = 0; i < 10; i++)
                scene.removeItem(scene.tableState.pending.a((Integer) scene.roomState.sortedCards.a(i)).getGroup());

            scene.showCardsAnimated(second, scene.mySeat(), 8, 0.1f);
            scene.showCardsAnimated(first, scene.mySeat(), 9, 0.1f);
            scene.updateButtons(true);
            scene.sendPlayerSort();
            scene.playSound("XEP_BAI", 1.0f);
        }
    }
}
