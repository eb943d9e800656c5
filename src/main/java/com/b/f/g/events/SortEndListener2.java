/*
 * Locks the local hand when sorting ends. It allows sorting in the rules, clears checked,
 * deselects the cards and turns off layout on LayoutGroup card actors. It reorders roomState.cards
 * when the current set holds 13 cards, then redraws the three branches into areas 11 to 13 with
 * the true flag. Finally it sets play_state 2, sends the cards and leaves the dimmed sorting
 * layout, showing the sort-again button.
 */
package com.b.f.g.events;

import com.badlogic.gdx.utils.a_2;
import com.game.screens.choiceroom.table.CardActor;
import com.cymetec.hand.CardSet;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.app.scene.TextListener;

/**
 * SortEndListener2 - Khi kết thúc xếp bài, khóa bộ bài và báo đã xếp xong.
 */
class SortEndListener2 implements TextListener {

    final MauBinhTable scene;

    SortEndListener2(MauBinhTable table) {
        this.scene = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase phase) {
        if (phase == TouchPhase.END) {
            scene.rules.sortAllowed = true;
            // Clearing checked makes SortDoneListener ignore taps until SortAgainListener sets it
            // again.
            scene.roomState.checked = false;
            for (Integer cardId : (Iterable<Integer>) scene.roomState.cards) {
                CardActor card = (CardActor) scene.tableState.cardViews.a(cardId);
                card.setSelected(false);
                LayoutGroup groupContainer = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, card.getActor());
                if (groupContainer != null)
                    groupContainer.setLayoutEnabled(false);
            }

            CardSet hand = scene.rules.currentSet();
            // With any set size other than 13, the existing card order is kept.
            if (hand.size() == 13) {
                scene.roomState.cards = scene.rules.arrangeIndexes(hand.getIndexes());
            }

            a_2 hand1 = scene.getSeatHand(0);
            a_2 hand2 = scene.getSeatHand(1);
            a_2 hand3 = scene.getSeatHand(2);

            scene.showCardsInstant(hand1, scene.getMySeat(), 11, true);
            scene.showCardsInstant(hand2, scene.getMySeat(), 12, true);
            scene.showCardsInstant(hand3, scene.getMySeat(), 13, true);

            scene.getSeatPlayer(scene.getMySeat()).view.putInt("play_state", Integer.valueOf(2));

            scene.sendShowCards(true);
            scene.setDarkLayer(false);
            scene.setBtnLayout(false);

            Actor sortAgainBtn = (Actor) scene.ui.getRoot().findActor("sortagain_button");
            sortAgainBtn.setVisible(true);
            scene.bottomEffects.setPhase(GamePhase.SORT_DONE);
        }
    }
}
