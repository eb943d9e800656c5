/*
 * Result callback that empties the table area of the shared TienLenTable screen: each card named
 * by an index in tempCards is detached from the screen and hidden, tempCards and lastPattern are
 * cleared, and every card in tableInfo.cards is then detached and hidden too.
 */
package com.b.f.m.tienlen.replay;

import com.b.callback.ResultCallback;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;

class ClearTableHandler
		implements ResultCallback
{
	final TienLenTable screen;

	ClearTableHandler(TienLenTable gamescreen)
	{
		this.screen = gamescreen;
	}

	public void clearTable(DataObject result)
	{
		DataObject resultdata = new DataObject(result);
		for (int i = 0; i < this.screen.tempCards.size; i++)
		{
			CardActor card = this.screen.tableState.pending.a(Integer.valueOf(((Number) this.screen.tempCards.get(i)).intValue()));

			this.screen.removeItem(card.getGroup());
			card.getGroup().setVisible(false);
		}

		// Cleared only after the loop, because the loop reads its indices.
		this.screen.tempCards.clear();
		this.screen.lastPattern.clear();

		for (int i = 0; i < this.screen.tableInfo.cards.length; i++)
		{
			CardActor cardActor = this.screen.tableInfo.cards[i];
			this.screen.removeItem(cardActor.getGroup());
			cardActor.getGroup().setVisible(false);
		}
	}

	@Override
	public void onResult(Object object)
	{
		clearTable((DataObject) object);
	}

}
