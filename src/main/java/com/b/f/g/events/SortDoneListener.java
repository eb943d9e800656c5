/*
 * Handles a tap on the sort button while the hand is checked. It replaces roomState.cards with
 * rules.nextHand() and passes it to stopCards. It then animates the three branches into areas 8 to
 * 10 with a 0.1 argument, updates the buttons, notifies the server and plays the XEP_BAI sound.
 */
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
        // Taps are ignored unless SortAgainListener has set checked; SortEndListener2 clears it
        // again.
        if (phase == TouchPhase.END && scene.roomState.checked) {
            scene.roomState.cards = scene.rules.nextHand();
            scene.stopCards(scene.roomState.cards);

            a_2 hand1 = scene.getSeatHand(0);
            a_2 hand2 = scene.getSeatHand(1);
            a_2 hand3 = scene.getSeatHand(2);

            scene.showCardsAnimated(hand1, scene.getMySeat(), 8, 0.1f);
            scene.showCardsAnimated(hand2, scene.getMySeat(), 9, 0.1f);
            scene.showCardsAnimated(hand3, scene.getMySeat(), 10, 0.1f);

            scene.updateButtons(true);
            scene.sendSortCommand();
            scene.playSound("XEP_BAI", 1.0f);
        }
    }
}
