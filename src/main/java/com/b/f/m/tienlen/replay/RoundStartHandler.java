/*
 * Result callback that resets the shared TienLenTable screen for a new round. It clears both seat
 * hands, hides the arrow and begin text, detaches and hides all 52 cards and the table info cards,
 * picks and highlights the start seat, empties the card and pattern lists, removes effect nodes,
 * zeroes seatOrder and resets every seat to 13 cards, hidden. It then starts a 15-second countdown
 * unless the local player holds the seat at lastIndex.
 */
package com.b.f.m.tienlen.replay;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.RepeatAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.graphics.Color;
import com.b.callback.ResultCallback;
import com.game.screens.choiceroom.table.CardActor;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.model.DataObject;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

class RoundStartHandler
		implements ResultCallback
{
	final TienLenTable screen;

	RoundStartHandler(TienLenTable gamescreen)
	{
		this.screen = gamescreen;
	}

	public void startRound(DataObject object)
	{
		this.screen.seatBottom.clearCards();

		DataObject resultdata = new DataObject(object);

		Actor arrow = (Actor) this.screen.scene.getRoot().findActor("arrow");
		arrow.setVisible(false);
		TienLenTable.access$800(this.screen, Boolean.valueOf(false));

		this.screen.seatTop.clearCards();

		Actor begin_text = (Actor) this.screen.scene.getRoot().findActor("begin_text");
		begin_text.stopAllActions();
		begin_text.setVisible(false);

		// Indices 0 to 51 cover the whole deck; each card is highlighted, its cardImage color is
		// reset with alpha kept, and it is detached and hidden.
		for (int i = 0; i < 52; i++)
		{
			CardActor card = this.screen.tableState.cards.a(Integer.valueOf(i));
			card.setHighlight(true);
			DataContainer data = (DataContainer) TypeCaster.cast(DataContainer.class, card.getGroup());
			LoaderContext loadloader = (LoaderContext) data.getProperty(0, LoaderContext.class);
			((Actor) loadloader.getRoot().findActor("cardImage")).setColorPreservingAlpha(new Color(
					255.0f, 255.0f, 255.0f, 1.0f));

			this.screen.removeItem(this.screen.tableState.cards.a(Integer.valueOf(i)).getGroup());

			this.screen.tableState.cards.a(Integer.valueOf(i)).getGroup().setVisible(false);

			CardState cardState = (CardState) card.getGroup().getUserObject();
			if (cardState != null);
		}

		for (int i = 0; i < this.screen.tableInfo.cards.length; i++)
		{
			CardActor cardActor = this.screen.tableInfo.cards[i];
			this.screen.removeItem(cardActor.getGroup());
			cardActor.getGroup().setVisible(false);
		}
		// Only a seat index from 0 to 3 becomes the start seat; otherwise the previous startSeat
		// is kept and highlighted below.
		if ((this.screen.tableState.mySeat >= 0) && (this.screen.tableState.mySeat < 4))
		{
			this.screen.startSeat = this.screen.tableState.mySeat;
			this.screen.highlightSeat(this.screen.tableState.mySeat);
		}

		for (int i = 0; i < 4; i++)
		{
			TienLenTable.access$1000(this.screen, i);
		}

		this.screen.highlightSeat(this.screen.startSeat);

		this.screen.selectedCards.clear();
		this.screen.lastPattern.clear();
		this.screen.tempCards.clear();
		this.screen.playedCards.clear();

		for (int i = 0; i < this.screen.effectNodes.size; i++)
		{
			((Actor) this.screen.effectNodes.get(i)).addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(0.2f),
					RemoveSelf.removeSelf() }));
		}

		this.screen.effectNodes.clear();

		for (int i = 0; i < 4; i++)
		{
			this.screen.seatOrder[i] = 0;
		}
		// Each seat model is reset to a count of 13 and its view hidden.
		for (int i = 0; i < this.screen.tableState.seats.size; i++)
		{
			SeatModel seat = (SeatModel) this.screen.tableState.seats.get(i);
			seat.seatView.setCount(13);
			seat.seatView.getGroup().setVisible(false);
		}

		// The countdown runs when the local player is not seated (mySeat outside 0 to 3) or is
		// seated away from lastIndex; for example mySeat -1 starts it, while mySeat 2 with
		// lastIndex 2 does not.
		if (((this.screen.tableState.mySeat >= 0) && (this.screen.tableState.mySeat < 4) && (this.screen.tableState.mySeat != this.screen.tableState.lastIndex))
				|| (this.screen.tableState.mySeat < 0) || (this.screen.tableState.mySeat >= 4))
		{
			this.screen.seatTop.startTimer(15000);
			Actor txt = (Actor) this.screen.scene.getRoot().findActor("begin_text");
			txt.setVisible(true);
			txt.stopAllActions();
			// Fifteen repeats of a 1.0 second delay followed by CountdownSound give one tick a
			// second to match the 15000 timer value.
			txt.addAction(RepeatAction.repeat(SequenceAction.sequence(new Callback[] { DelayAction.delay(1.0f),
					RunAction.run(new CountdownSound(this)) }), 15));
		}
	}

	@Override
	public void onResult(Object object)
	{
		startRound((DataObject) object);
	}

}
