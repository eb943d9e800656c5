/*
 * Sets the raise slider from touches inside the raise area. A touch start uses the down point and
 * a drag uses the drag point, with the same hit rectangle and formula. Nothing happens while
 * touchEnabled is false or in other touch phases.
 */
package com.game.screens.lieng;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.app.scene.TextListener;

class TableTouchHandler implements TextListener {
	final LiengTable owner;

	TableTouchHandler(LiengTable table) {
		owner = table;
	}

	@Override
	public void onEvent(Object obj, TouchPhase touchphase) {
		if (owner.touchEnabled)
			if (touchphase == TouchPhase.BEGAN) {
				Vector2 touchPoint = ((TouchActor) TypeCaster
						.cast(TouchActor.class, obj))
						.getDownPoint();
				// The area's position is offset by half the group's width and height before the
				// hit test.
				Vector2 areaPos = owner.raiseArea.getPosition();
				float halfWidth = owner.getGroup().getSize().x / 2.0F;
				float halfHeight = owner.getGroup().getSize().y / 2.0F;
				areaPos.x += halfWidth;
				areaPos.y += halfHeight;
				// The rectangle is centred on areaPos.x with its bottom at areaPos.y. With areaPos
				// (400,40) and a 60x300 area it spans x 370–430 and y 40–340.
				Rectangle rectangle = new Rectangle(areaPos.x - owner.raiseArea.getSize().x / 2.0F,areaPos.y, owner.raiseArea.getSize().x, owner.raiseArea.getSize().y);
				if (rectangle.contains(touchPoint)) {
					// The slider's size.x is its length along y. For length 200, slider y 100 and
					// areaPos.y 40, a touch at y 240 gives (240−40−100+100)*100/200 = 100, and y
					// 140 gives 50.
					owner.raiseSlider.setValue((touchPoint.y - areaPos.y - owner.raiseSlider.getGroup().getPosition().y + owner.raiseSlider.getGroup().getSize().x / 2.0F) * 100F / owner.raiseSlider.getGroup().getSize().x);
					return;
				}
			} else if (touchphase == TouchPhase.MOVE) {
				Vector2 dragPoint = ((TouchActor) TypeCaster
						.cast(TouchActor.class, obj))
						.getDragPoint();
				Vector2 dragAreaPos = owner.raiseArea.getPosition();
				float dragHalfWidth = owner.getGroup().getSize().x / 2.0F;
				float dragHalfHeight = owner.getGroup().getSize().y / 2.0F;
				dragAreaPos.x += dragHalfWidth;
				dragAreaPos.y += dragHalfHeight;
				Rectangle rectangle1 = new Rectangle(dragAreaPos.x - owner.raiseArea.getSize().x / 2.0F,dragAreaPos.y, owner.raiseArea.getSize().x, owner.raiseArea.getSize().y);
				// Same hit test as on touch start, but using the drag point.
				if (rectangle1.contains(dragPoint))
					owner.raiseSlider.setValue((dragPoint.y - dragAreaPos.y - owner.raiseSlider.getGroup().getPosition().y + owner.raiseSlider.getGroup().getSize().x / 2.0F) * 100F / owner.raiseSlider.getGroup().getSize().x);
			}
	}
}
