/*
 * Pairs a seat's player panel with its status view and hands the panel to ContextHolder.
 */
package com.b.f.l.tienlen.model;

import com.game.ui.board.data.ContextHolder;
import com.game.screens.choiceroom.table.TableStatusView;
import com.game.screens.choiceroom.table.PlayerPanel;

public class SeatModel
  extends ContextHolder
{
  public TableStatusView seatView;
  public PlayerPanel panel;
  public TableStatusView counter;
  
  public SeatModel(PlayerPanel panel, TableStatusView seatView)
  {
    super(panel);
    this.seatView = seatView;
    this.panel = panel;
    // counter aliases seatView, so both fields point to one view object.
    this.counter = seatView;
  }
}
