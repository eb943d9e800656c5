package com.b.f.a.a;

import com.game.screens.choiceroom.table.CardActor;
import com.melsaro.table.ChipWidget;
import com.melsaro.table.LabelWidget;

public class SeatGrid {
	public ChipWidget[][] tiles;
	public CardActor[][] chips;
	public LabelWidget[] seats;
	public LabelWidget[] pending;
	boolean dirty;
	public SeatGrid() {
		tiles = new ChipWidget[7][15];
		chips = new CardActor[7][5];
		seats = new LabelWidget[7];
		pending = new LabelWidget[7];
		dirty = false;
	}
}
