package com.b.f.g.events;

import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.app.scene.TextListener;
import com.game.screens.choiceroom.table.CardActor;

class SortEndListener implements TextListener {
	final MauBinhTable owner;

	SortEndListener(MauBinhTable maubinhtable) {
		owner = maubinhtable;
	}

	@Override
	public void onEvent(Object obj, TouchPhase touchphase) {
		if (touchphase == TouchPhase.END) {
			owner.rules.special = false;
			owner.roomState.checked = false;
			for (Integer integer : (Iterable<Integer>) owner.roomState.sortedCards) {
				int seat = integer;
				CardActor cardactor = (CardActor) owner.tableState.pending.a(Integer.valueOf(seat));
				cardactor.setStroke(false);
				LayoutGroup holder = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, cardactor.getGroup());
				if (holder != null) {
					holder.setRegistered(false);
				}
			}

			owner.roomState.sortedCards = owner.rules.arrangeIndexes(new com.badlogic.gdx.utils.Array(owner.roomState.sortedCards));
			com.badlogic.gdx.utils.a_2 firstRow = owner.getBranchCards(0);
			com.badlogic.gdx.utils.a_2 secondRow = owner.getBranchCards(1);
			com.badlogic.gdx.utils.a_2 thirdRow = owner.getBranchCards(2);
			owner.showCardsInstant(firstRow, owner.mySeat(), 11, true);
			owner.showCardsInstant(secondRow, owner.mySeat(), 12, true);
			owner.showCardsInstant(thirdRow, owner.mySeat(), 13, true);
			owner.getSeatPlayer(owner.mySeat()).view.putInt("play_state",Integer.valueOf(2));
			owner.sendShowCards(false);
			owner.setBaoVisible(false);
			owner.setBtnLayout(false);
			Actor actor = (Actor) owner.view.getRoot().findActor("sortagain_button");
			actor.setVisible(true);
			owner.rtc.setState(GamePhase.SORT_DONE);
		}
	}
}
