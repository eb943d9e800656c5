/*
 * Touch listener that finishes hand sorting when the touch ends. It clears the dark layer and
 * layout registration on each of the player's cards and turns off the rules' enabled flag. It
 * reorders the indexes through rules.arrangeIndexes and redraws the three rows for the local seat
 * at slots 11–13. It then marks the seat's play_state as 2, clears the send, bao and effect flags,
 * shows the sort-again button and moves gamePhase to SORT_DONE.
 */
package com.b.f.g.events;

import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.widget.layout.LayoutHolder;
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
			owner.rules.enabled = false;
			owner.roomState.checked = false;
			for (Integer integer : (Iterable<Integer>) owner.roomState.cards) {
				int seat = integer;
				// Each index in roomState.cards must have a CardActor in pending, or setDarkLayer
				// throws NullPointerException.
				CardActor cardactor = (CardActor) owner.tableState.pending.a(Integer.valueOf(seat));
				cardactor.setDarkLayer(false);
				// Cards whose group is not a LayoutHolder skip the unregister.
				LayoutHolder holder = (LayoutHolder) TypeCaster.cast(LayoutHolder.class, cardactor.getGroup());
				if (holder != null) {
					holder.setRegistered(false);
				}
			}

			// The cleanup loop above runs over the old order before this replaces roomState.cards.
			owner.roomState.cards = owner.rules.arrangeIndexes(new com.badlogic.gdx.utils.Array(owner.roomState.cards));
			// The three rows are fetched only after roomState.cards has been replaced.
			com.badlogic.gdx.utils.a_2 firstRow = owner.getCardList(0);
			com.badlogic.gdx.utils.a_2 secondRow = owner.getCardList(1);
			com.badlogic.gdx.utils.a_2 thirdRow = owner.getCardList(2);
			owner.showCardsInstant(firstRow, owner.getMySeat(), 11, true);
			owner.showCardsInstant(secondRow, owner.getMySeat(), 12, true);
			owner.showCardsInstant(thirdRow, owner.getMySeat(), 13, true);
			// play_state 2 is written into the local seat's view.
			owner.getSeatContext(owner.getMySeat()).view.putInt("play_state",Integer.valueOf(2));
			owner.setSendShowCards(false);
			owner.setBaoVisible(false);
			owner.setEffectState(false);
			Actor actor = (Actor) owner.ui.getRoot().getChild("sortagain_button");
			actor.setVisible(true);
			owner.gamePhase.setState(GamePhase.SORT_DONE);
		}
	}
}
