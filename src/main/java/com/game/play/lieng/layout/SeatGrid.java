/*
 * Holds per-seat widgets for ten seats: 15 chip cells, 3 cards and one label each, plus an items
 * list. currentSeat starts at 9, the last row.
 */
package com.game.play.lieng.layout;

import com.game.screens.choiceroom.table.CardActor;
import com.melsaro.table.ChipWidget;
import com.melsaro.table.LabelWidget;

public class SeatGrid {
	public ChipWidget		cells[][];
	boolean							locked;
	public com.badlogic.gdx.utils.a_2	items;
	public CardActor		cards[][];
	public LabelWidget	players[];
	public int							currentSeat;
	public SeatGrid() {
		cells = new ChipWidget[10][15];
		items = new com.badlogic.gdx.utils.a_2();
		cards = new CardActor[10][3];
		players = new LabelWidget[10];
		locked = false;
		currentSeat = 9;
	}
}
