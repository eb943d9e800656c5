package com.b.f.a.a;

import com.game.screens.choiceroom.table.CardActor;
import com.melsaro.table.ChipWidget;
import com.melsaro.table.LabelWidget;

public class SeatGrid {
	public ChipWidget[][] tiles;
	public CardActor[][] cards;
	public LabelWidget[] seats;
	public LabelWidget[] pending;
	/** the same arrays under the names the Seldarel table's listeners read them by */
	public CardActor[][] slots;
	public LabelWidget[] chips, labels, badges;
	boolean dirty;
	public SeatGrid() {
		tiles = new ChipWidget[7][15];
		cards = new CardActor[7][5];
		seats = new LabelWidget[7];
		pending = new LabelWidget[7];
		// These are aliases, not copies: writing slots[i][j] also changes cards[i][j], and chips
		// and badges both share seats.
		slots = cards;
		chips = seats;
		labels = pending;
		badges = seats;
		dirty = false;
	}
}
