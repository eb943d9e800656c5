package com.cyleto.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.b.f.l.tienlen.model.CardState;
import com.badlogic.gdx.math.Vector2;
import com.engine.actions.interval.MoveToAction;
import com.engine.util.TypeCaster;

/**
 * A touch on a card of this player's hand picks it (it rises, and the cards that make a move with it rise too)
 * or puts it back.
 */
class CardSelectHandler implements TextListener {
	final SamTable table;

	CardSelectHandler(SamTable table) {
		this.table = table;
	}

	@Override
	public void onEvent(Object source, TouchPhase phase) {
		Actor cardView = TypeCaster.cast(Actor.class, source);
		if (phase != TouchPhase.END || cardView == null || !(cardView.getUserObject() instanceof CardState)) {
			return;
		}
		CardState cardState = (CardState) cardView.getUserObject();
		if (cardState.enabled) {
			cardState.enabled = false;
			cardView.addAction(MoveToAction.moveTo(0.1f, new Vector2(cardView.getPosition().x, this.table.baseY)));
			this.table.highlightedCards.removeValue(Integer.valueOf(cardState.index), false);
			return;
		}
		cardState.enabled = true;
		cardView.addAction(MoveToAction.moveTo(0.1f, new Vector2(cardView.getPosition().x, this.table.baseY + 33)));
		this.table.highlightedCards.add(Integer.valueOf(cardState.index));
		this.table.selectedIndex = cardState.index;
		this.table.suggestCards();
	}
}
