/*
 * Swaps the first two branches of the local hand: the card order is rebuilt as second, first,
 * third branch, the cards move to layout slots 8, 9 and 10, and the new order goes to the server.
 */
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
            scene.roomState.cards.d();
            // The order written here must match the slots below: the old second branch goes first
            // into slot 8, the old first into slot 9, the third stays in slot 10.
            scene.roomState.cards.addAll(second);
            scene.roomState.cards.addAll(first);
            scene.roomState.cards.addAll(third);
            scene.stopCards(scene.roomState.cards);

            scene.showCardsAnimated(second, scene.mySeat(), 8, 0.1f);
            scene.showCardsAnimated(first, scene.mySeat(), 9, 0.1f);
            scene.showCardsAnimated(third, scene.mySeat(), 10, 0.1f);
            scene.updateButtons(true);
            scene.sendPlayerSort();
            scene.playSound("XEP_BAI", 1.0f);
        }
    }
}
