package com.b.f.l.tienlen.model;

import com.game.ui.board.data.ContextHolder;
import com.cymetec.game.tienlen.table.SeatView;
import com.game.screens.choiceroom.table.PlayerPanel;

public class SeatModel
  extends ContextHolder
{
  public SeatView seatView;
  
  public SeatModel(PlayerPanel panel, SeatView seatView)
  {
    super(panel);
    this.seatView = seatView;
  }
}
