/*
 * While a raise is being chosen, maps presses and drags over the raise board onto the raise
 * slider's value. The BEGAN and MOVE branches run the same steps and differ only in reading the
 * down point or the drag point: shift the board position by half the table group's size, build a
 * hit rectangle from it, and, when the touch falls inside, turn the touch's y into a slider
 * percentage.
 */
package com.melsaro.table;

import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.app.scene.TextListener;

class DragTouchListener implements TextListener {
   final PokerTable game;

   DragTouchListener(PokerTable game) {
      this.game = game;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      Vector2 touchPoint;
      Vector2 boardPos;
      float boardX;
      float halfWidth;
      float halfHeight;
      // bettingPending is flipped by ToggleBetListener; while it is false every touch is ignored.
      if(this.game.bettingPending) {
         if(phase == TouchPhase.BEGAN) {
            touchPoint = ((TouchActor)TypeCaster.cast(TouchActor.class, source)).getDownPoint();
            boardPos = this.game.raiseBoard.getPosition();
            halfWidth = this.game.getGroup().getSize().x / 2.0F;
            halfHeight = this.game.getGroup().getSize().y / 2.0F;
            // Shifts the board position by half the group size before the hit test; e.g. group
            // 800x480 and board at (100, -50) gives (500, 190).
            boardPos.x += halfWidth;
            boardPos.y += halfHeight;
            // The rectangle is centred on the board horizontally but starts at the shifted y; with
            // board size 120x300 the example gives x 440, y 190, width 120, height 300.
            boardX = boardPos.x - this.game.raiseBoard.getSize().x / 2.0F;
            float boardY = boardPos.y;
            float boardWidth = this.game.raiseBoard.getSize().x;
            if((new Rectangle(boardX, boardY, boardWidth, this.game.raiseBoard.getSize().y)).contains(touchPoint)) {
               // Touch height above the slider plus half the slider's x size, as a percentage of
               // that x size; e.g. size 200, slider y 50, board y 190, touch y 290 gives
               // (290-190-50+100)*100/200 = 75.
               this.game.raiseSlider.setValue((touchPoint.y - boardPos.y - this.game.raiseSlider.getGroup().getPosition().y + this.game.raiseSlider.getGroup().getSize().x / 2.0F) * 100.0F / this.game.raiseSlider.getGroup().getSize().x);
            }
         } else if(phase == TouchPhase.MOVE) {
            touchPoint = ((TouchActor)TypeCaster.cast(TouchActor.class, source)).getDragPoint();
            boardPos = this.game.raiseBoard.getPosition();
            halfWidth = this.game.getGroup().getSize().x / 2.0F;
            halfHeight = this.game.getGroup().getSize().y / 2.0F;
            boardPos.x += halfWidth;
            boardPos.y += halfHeight;
            boardX = boardPos.x - this.game.raiseBoard.getSize().x / 2.0F;
            float boardY = boardPos.y;
            float boardWidth = this.game.raiseBoard.getSize().x;
            if((new Rectangle(boardX, boardY, boardWidth, this.game.raiseBoard.getSize().y)).contains(touchPoint)) {
               this.game.raiseSlider.setValue((touchPoint.y - boardPos.y - this.game.raiseSlider.getGroup().getPosition().y + this.game.raiseSlider.getGroup().getSize().x / 2.0F) * 100.0F / this.game.raiseSlider.getGroup().getSize().x);
            }
         }
      }

   }
}
