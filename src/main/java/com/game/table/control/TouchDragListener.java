/*
 * Lets a press or drag set joinSlider's value while joinBoard is at scale 1.0. Each BEGAN or MOVE
 * event builds a hit rectangle around a point offset from joinBoard's position, and a touch inside
 * it is mapped to a percentage of the slider's width. Other phases, touches outside the rectangle
 * and any other scale do nothing.
 */
package com.game.table.control;

import com.app.scene.TextListener;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;

class TouchDragListener implements TextListener {
  final PokerTable board;

  TouchDragListener(PokerTable pokerTable) {
    this.board = pokerTable;
  }

  @Override
  public void onEvent(Object obj, TouchPhase touchPhase) {
    // Compared exactly with 1.0f, so any other scale, however close, ignores touches.
    if (this.board.joinBoard.getScale() == 1.0f) {
      if (touchPhase == TouchPhase.BEGAN) {
        Vector2 downPoint = ((TouchActor) TypeCaster.cast(TouchActor.class, obj)).getDownPoint();
        Vector2 position = this.board.joinBoard.getPosition();
        // Half the group size is added to x and y to get the point the rectangle is centred on.
        position.x += this.board.getGroup().getSize().x / 2.0f;
        position.y += this.board.getGroup().getSize().y / 2.0f;
        Vector2 area = new Vector2(this.board.joinSlider.getGroup().getSize().x, 300.0f);
        // The rectangle is the slider width plus 40 on each side and 300 tall; a slider 400 wide
        // gives a 480 by 300 area.
        if (new Rectangle(position.x - (area.x / 2.0f) - 40.0f, position.y - (area.y / 2.0f),
            area.x + 80.0f, area.y).contains(downPoint)) {
          // Value is the touch's distance from a start point (centre minus half the board width,
          // plus slider x, minus half the slider width) times 100 over slider width; width 400 and
          // a touch 100 past that point gives 25. The 40-unit margins can give values below 0 or
          // above 100, left to setValue.
          this.board.joinSlider
              .setValue((downPoint.x - (position.x - (this.board.joinBoard.getSize().x / 2.0f)
                  + this.board.joinSlider.getGroup().getPosition().x
                  - (this.board.joinSlider.getGroup().getSize().x / 2.0f)))
                  * 100.0f
                  / this.board.joinSlider.getGroup().getSize().x);
          return;
        }
        return;
      } else if (touchPhase == TouchPhase.MOVE) {
        // MOVE uses the drag point instead of the down point but otherwise applies the BEGAN
        // calculation.
        Vector2 upPoint = ((TouchActor) TypeCaster.cast(TouchActor.class, obj)).getDragPoint();
        Vector2 position2 = this.board.joinBoard.getPosition();
        position2.x += this.board.getGroup().getSize().x / 2.0f;
        position2.y += this.board.getGroup().getSize().y / 2.0f;
        Vector2 area2 = new Vector2(this.board.joinSlider.getGroup().getSize().x, 300.0f);
        if (new Rectangle(position2.x - (area2.x / 2.0f) - 40.0f, position2.y - (area2.y / 2.0f),
            area2.x + 80.0f, area2.y).contains(upPoint)) {
          this.board.joinSlider.setValue((upPoint.x - (position2.x - (this.board.joinBoard.getSize().x / 2.0f)
              + this.board.joinSlider.getGroup().getPosition().x
              - (this.board.joinSlider.getGroup().getSize().x / 2.0f)))
              * 100.0f
              / this.board.joinSlider.getGroup().getSize().x);
          return;
        }
        return;
      } else {
        return;
      }
    } else {
      return;
    }
  }
}
