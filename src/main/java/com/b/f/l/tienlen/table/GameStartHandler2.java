package com.b.f.l.tienlen.table;

import com.badlogic.gdx.graphics.Color;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RepeatAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

class GameStartHandler2 implements ResultCallback<DataObject> {
	final CardTable table;

	GameStartHandler2(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		table.overlay.clearAll();
		new DataObject(data);
		((Actor) table.loaderContext.getNamedNodes().get("arrow")).setVisible(false);
		table.setBackgroundVisible(false);
		table.countdown.stopCountdown();
		((Actor) table.loaderContext.getNamedNodes().get("begin_text")).removeFromStage();
		((Actor) table.loaderContext.getNamedNodes().get("begin_text")).setVisible(false);
		CardActor card;
		int i;
		for (i = 0; i < 52; i++) {
			card = (CardActor) table.tableState.pending.get(Integer.valueOf(i));
			card.setHighlight(true);


			DataContainer ctnr =
					(DataContainer) TypeCaster.cast(DataContainer.class, card.getGroup());
			LoaderContext lc =
					(LoaderContext) ctnr.getProperty(0, LoaderContext.class);
			Actor actor = (Actor) lc.getNamedNodes().get("cardImage");
			actor.setColor(new Color(255.0F, 255.0F, 255.0F, 1.0F));
			table.removeItem(((CardActor) table.tableState.pending.get(Integer.valueOf(i))).getGroup());
			((CardActor) table.tableState.pending.get(Integer.valueOf(i))).getGroup().setVisible(false);
			if ((CardState) card.getGroup().getUserObject() != null) {

			}
		}

		for (i = 0; i < table.tableModel.cards.length; i++) {
			card = table.tableModel.cards[i];
			table.removeItem(card.getGroup());
			card.getGroup().setVisible(false);
		}



		if ((table.tableState.selectedIndex >= 0) && (table.tableState.selectedIndex < 4)) {
			table.startSeat = table.tableState.selectedIndex;
			table.startRound(table.tableState.selectedIndex);
		}
		for (i = 0; i < 4; i++) {
			table.resetSeatCards(i);
		}

		table.startRound(table.startSeat);


		table.playedCards.clear();
		table.lastPlay.clear();
		table.selectedCards.clear();
		table.tableCombo.clear();
		for (i = 0; i < 4; i++) {
			table.seatIds[i] = 0;
		}


		for (i = 0; i < table.tableState.entries.size; i++) {
			SeatModel seatModel = (SeatModel) table.tableState.entries.get(i);
			seatModel.seatView.setCount(13);
			seatModel.seatView.getGroup().setVisible(false);
		}




		// start the 15 second countdown unless this player's seat equals the finished seat
		if (((table.tableState.selectedIndex >= 0) && (table.tableState.selectedIndex < 4) && (table.tableState.selectedIndex != table.tableState.lastIndex)) || (table.tableState.selectedIndex < 0) || (table.tableState.selectedIndex >= 4)) {
			table.countdown.setCountdown(15000);
			((Actor) table.loaderContext.getNamedNodes().get("begin_text")).setVisible(true);
			((Actor) table.loaderContext.getNamedNodes().get("begin_text")).removeFromStage();
			((Actor) table.loaderContext.getNamedNodes().get("begin_text")).addAction(RepeatAction.repeat(SequenceAction.sequence(new Callback[]{DelayAction.delay(1.0F), RunAction.run(new PlayDemGioSoundRunnable(this))}), 15));
		}
	}
}
