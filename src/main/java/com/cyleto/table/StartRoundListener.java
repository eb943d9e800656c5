package com.cyleto.table;

import com.badlogic.gdx.graphics.Color;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RepeatAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.screens.choiceroom.table.CardActor;
import com.b.f.l.tienlen.model.SeatModel;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

/**
 * Handles the start of a round: resets all table state for the new round
 * and starts the countdown with the dealing sound.
 */
class StartRoundListener implements ResultCallback<DataObject> {

	/** Reference to the owning table for state, UI, and helper access. */
	final SamTable table;

	/**
	 * Creates the listener bound to the given table.
	 *
	 * @param table the owning {@link SamTable}
	 */
	StartRoundListener(SamTable table) {
		this.table = table;
	}

	/**
	 * Resets all table state for a new round: resets and hides all cards, resets the turn
	 * arrows, hides the begin-text, clears the card collections and, where needed, starts
	 * the countdown.
	 */
	@Override
	public void onResult(DataObject data) {

		// clear floating messages from the previous round
		table.board.clear();

		new DataObject(data);
		((Actor) table.scene.getNodes()
				.get("arrow")).setVisible(false);

		table.playerColor(false);
		table.infoPanel.stop();

		((Actor) table.scene.getNodes()
				.get("begin_text")).clearActions();
		((Actor) table.scene.getNodes()
				.get("begin_text")).setVisible(false);

		// reset the tint of all deck cards and hide them
		for (int i = 0; i < 52; i++) {

			// The card map must hold Integer keys 0 to 51. A missing key gives a
			// NullPointerException on the next line.
			CardActor cardActor = (CardActor) table.tableState.cards
					.get(Integer.valueOf(i));
			DataContainer cardDeck = TypeCaster.cast(DataContainer.class, cardActor.getActor());
			LoaderContext cardView = (LoaderContext) cardDeck.getChild(0,
					LoaderContext.class);
			Actor obj = (Actor) cardView.getNodes()
					.get("cardImage");
			obj.setColor(new Color(255, 255, 255, 1));

			table.recycle(((CardActor) table.tableState.cards
					.get(Integer.valueOf(i))).getActor());
			((CardActor) table.tableState.cards
					.get(Integer.valueOf(i))).getActor().setVisible(false);

			if ((Actor) cardActor.getActor().getParent() != null) {
			}
		}

		// hide the remaining cards
		for (int i = 0; i < table.state.cards.length; i++) {

			CardActor o = table.state.cards[i];
			table.recycle(o.getActor());
			o.getActor().setVisible(false);
		}

		// the local player starts this round if seated
		if (table.tableState.mySeat >= 0 && table.tableState.mySeat < 4) {
			// startSeat changes only when the local player sits in 0..3; otherwise it keeps last
			// round's value.
			table.startSeat = table.tableState.mySeat;
			table.showTurnArrow(table.tableState.mySeat);
		}

		// This also hides the arrow just shown above, so after the next line only startSeat's
		// arrow is visible.
		for (int i = 0; i < 4; i++) {
			table.hideTurnArrow(i);
		}
		table.showTurnArrow(table.startSeat);

		// reset all selection / history / flag collections
		table.highlightedCards.clear();
		table.previousCards.clear();
		table.pendingCards.clear();
		table.hintCards.clear();
		// seatOrder is reset for exactly four seats.
		for (int i = 0; i < 4; i++)
			table.seatOrder[i] = 0;

		// reset each seat to 13 cards and hide it
		for (int i = 0; i < table.tableState.seats.size; i++) {

			SeatModel s2 = (SeatModel) table.tableState.seats.get(i);
			// Every seat view starts the round at 13 cards.
			s2.seatView.setCardCount(13);
			s2.seatView.getActor().setVisible(false);
		}

		// start the countdown unless the local player is the host seat
		boolean playing = table.tableState.mySeat >= 0 && table.tableState.mySeat < 4
				&& table.tableState.mySeat != table.tableState.hostId;
		// This is false only when the local player is seated in 0..3 and equals hostId. Spectators
		// and unseated players always get the countdown.
		if (playing || table.tableState.mySeat < 0 || table.tableState.mySeat >= 4) {

			// The 15 repeats of a 1-second delay below run alongside this 15000 countdown; keep
			// the two in step if either changes.
			table.infoPanel.start(15000);
			((Actor) table.scene.getNodes().get("begin_text")).setVisible(true);
			((Actor) table.scene.getNodes()
					.get("begin_text")).clearActions();

			// play the deal sound every second, 15 times
			((Actor) table.scene.getNodes()
					.get("begin_text")).addAction(
									RepeatAction.repeat(SequenceAction.sequence(new Callback[]{DelayAction.delay(1),
									RunAction.run(new DealSoundTask(this))}), 15));
		}
	}
}
