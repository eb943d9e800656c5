package com.melsaro.table;

import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.i;
import com.badlogic.gdx.math.j;
import com.app.scene.TextListener;

class DragTouchListener implements TextListener {
   final PokerTable game;

   DragTouchListener(PokerTable game) {
      this.game = game;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      j touchPoint;
      j boardPos;
      float boardX;
      float halfWidth;
      float halfHeight;
      if(this.game.bettingPending) {
         if(phase == TouchPhase.BEGAN) {
            touchPoint = ((TouchActor)TypeCaster.cast(TouchActor.class, source)).getDownPoint();
            boardPos = this.game.raiseBoard.getPosition();
            halfWidth = this.game.getGroup().getSize().d / 2.0F;
            halfHeight = this.game.getGroup().getSize().e / 2.0F;
            boardPos.d += halfWidth;
            boardPos.e += halfHeight;
            boardX = boardPos.d - this.game.raiseBoard.getSize().d / 2.0F;
            float boardY = boardPos.e;
            float boardWidth = this.game.raiseBoard.getSize().d;
            if((new i(boardX, boardY, boardWidth, this.game.raiseBoard.getSize().e)).a(touchPoint)) {
               this.game.raiseSlider.setValue((touchPoint.e - boardPos.e - this.game.raiseSlider.getGroup().getPosition().e + this.game.raiseSlider.getGroup().getSize().d / 2.0F) * 100.0F / this.game.raiseSlider.getGroup().getSize().d);
            }
         } else if(phase == TouchPhase.MOVE) {
            touchPoint = ((TouchActor)TypeCaster.cast(TouchActor.class, source)).getDragPoint();
            boardPos = this.game.raiseBoard.getPosition();
            halfWidth = this.game.getGroup().getSize().d / 2.0F;
            halfHeight = this.game.getGroup().getSize().e / 2.0F;
            boardPos.d += halfWidth;
            boardPos.e += halfHeight;
            boardX = boardPos.d - this.game.raiseBoard.getSize().d / 2.0F;
            float boardY = boardPos.e;
            float boardWidth = this.game.raiseBoard.getSize().d;
            if((new i(boardX, boardY, boardWidth, this.game.raiseBoard.getSize().e)).a(touchPoint)) {
               this.game.raiseSlider.setValue((touchPoint.e - boardPos.e - this.game.raiseSlider.getGroup().getPosition().e + this.game.raiseSlider.getGroup().getSize().d / 2.0F) * 100.0F / this.game.raiseSlider.getGroup().getSize().d);
            }
         }
      }

   }
}
