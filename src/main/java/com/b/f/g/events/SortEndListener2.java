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
            scene.rules.special = true;
            scene.roomState.checked = false;
            for (Integer cardId : (Iterable<Integer>) scene.roomState.sortedCards) {
                CardActor card = (CardActor) scene.tableState.pending.a(cardId);
                card.setStroke(false);
                LayoutGroup groupContainer = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, card.getGroup());
                if (groupContainer != null)
                    groupContainer.setRegistered(false);
            }

            CardSet hand = scene.rules.getSpecialHand();
            if (hand.size() == 13) {
                scene.roomState.sortedCards = scene.rules.arrangeIndexes(hand.getIndexes());
            }

            a_2 hand1 = scene.getBranchCards(0);
            a_2 hand2 = scene.getBranchCards(1);
            a_2 hand3 = scene.getBranchCards(2);

            scene.showCardsInstant(hand1, scene.mySeat(), 11, true);
            scene.showCardsInstant(hand2, scene.mySeat(), 12, true);
            scene.showCardsInstant(hand3, scene.mySeat(), 13, true);

            scene.getSeatPlayer(scene.mySeat()).view.putInt("play_state", Integer.valueOf(2));

            scene.sendShowCards(true);
            scene.setDarkLayer(false);
            scene.setBtnLayout(false);

            Actor sortAgainBtn = (Actor) scene.view.getRoot().findActor("sortagain_button");
            sortAgainBtn.setVisible(true);
            scene.rtc.setState(GamePhase.SORT_DONE);
        }
    }
}
