/*
 * Toggles a card of the local hand between lowered and lifted on a finished touch, moving it over
 * 0.1 s and keeping playedCards, the set the play button sends, in step with what is lifted.
 */
package com.b.f.l.tienlen.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.b.f.l.tienlen.model.CardState;
import com.badlogic.gdx.math.Vector2;
import com.engine.actions.interval.MoveToAction;
import com.game.screens.choiceroom.table.CardActor;

/** A touch on a card of the own hand lifts it (and the cards that complete a move with it) or lowers it. */
class CardTouchListener implements TextListener {
	final CardTable table;

	CardTouchListener(CardTable table) {
		this.table = table;
	}

	@Override
	public void onEvent(Object emitter, TouchPhase type) {
		CardActor card = table.tableState.active.get((Actor) emitter);
		if (type != TouchPhase.END || card == null) {
			return;
		}
		Actor cardView = card.getGroup();
		CardState state = (CardState) cardView.getUserObject();
		// Cards without a CardState, or whose index is no longer in handCards because they were
		// played, ignore touches.
		if (state == null || !table.handCards.contains(Integer.valueOf(state.index), false)) {
			return;
		}
		if (state.enabled) {
			state.enabled = false;
			cardView.addAction(MoveToAction.moveTo(0.1F, new Vector2(cardView.getPosition().x, table.baseY)));
			table.playedCards.removeValue(Integer.valueOf(state.index), false);
		} else {
			state.enabled = true;
			// Lifted cards sit 33 units above baseY and lowering returns them to baseY, with x
			// unchanged; lifting also records the card as leadSeat.
			cardView.addAction(MoveToAction.moveTo(0.1F, new Vector2(cardView.getPosition().x, table.baseY + 33.0F)));
			table.playedCards.add(Integer.valueOf(state.index));
			table.leadSeat = state.index;
			table.refreshPlayedCards();
		}
	}
}
