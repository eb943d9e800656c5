package com.b.f.m.tienlen.replay;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.b.f.l.tienlen.model.CardState;
import com.badlogic.gdx.math.Vector2;
import com.engine.actions.interval.MoveToAction;
import com.engine.util.TypeCaster;

/** A touch on a card of this player's hand picks it (it rises, and the cards that make a move with it rise too) or puts it back. */
class CardTouchListener implements TextListener
{
	final TienLenTable table;

	CardTouchListener(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onEvent(Object source, TouchPhase phase)
	{
		Actor cardNode = TypeCaster.cast(Actor.class, source);
		if (phase != TouchPhase.END || cardNode == null || !(cardNode.getUserObject() instanceof CardState)) {
			return;
		}
		CardState cardInfo = (CardState) cardNode.getUserObject();
		if (cardInfo.enabled) {
			cardInfo.enabled = false;
			cardNode.applyArray(MoveToAction.moveTo(0.1F, new Vector2(cardNode.getPosition().x, this.table.baseY)));
			this.table.selectedCards.removeValue(Integer.valueOf(cardInfo.index), false);
			return;
		}
		cardInfo.enabled = true;
		cardNode.applyArray(MoveToAction.moveTo(0.1F, new Vector2(cardNode.getPosition().x, this.table.baseY + 33.0F)));
		this.table.selectedCards.add(Integer.valueOf(cardInfo.index));
		this.table.turnIndex = cardInfo.index;
		TienLenTable.access$700(this.table, this.table.selectedCards, this.table.turnIndex);
	}
}
