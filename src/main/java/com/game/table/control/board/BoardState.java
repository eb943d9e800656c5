/*
 * Holds the table's widget grids: a 6 by 15 chip cell grid, a 6 by 5 card grid and six seat
 * labels, all entries null until filled elsewhere.
 */
package com.game.table.control.board;

import com.game.screens.choiceroom.table.CardActor;
import com.melsaro.table.ChipWidget;
import com.melsaro.table.LabelWidget;

import java.lang.reflect.Array;

public class BoardState {
  public ChipWidget[][] cells = ((ChipWidget[][]) Array.newInstance(ChipWidget.class, new int[]{6, 15}));
  public CardActor[][] betCells = ((CardActor[][]) Array.newInstance(CardActor.class, new int[]{6, 5}));
  boolean locked = false;
  public LabelWidget[] seats = new LabelWidget[6];
  /** the same arrays under the names the table's handlers and tasks read */
  public ChipWidget[][] grid = cells;
  /**
   * The aliases are fixed at construction: assigning a new array to betCells later leaves seatGrid
   * on the old one, though element writes show through both names.
   */
  public CardActor[][] seatGrid = betCells;
  public LabelWidget[] seatLabels = seats;
}
