/*
 * Maps a touch on the raise board to a raise-slider value while the raise panel is open. BEGAN
 * uses the touch's down point and MOVE uses its drag point; both go through the same bounds test
 * and formula. Touches outside the board leave the slider as it is.
 */
package com.seldarel.table;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.app.scene.TextListener;

class BetSliderListener implements TextListener {

	final SeldarelTable table;
	
	BetSliderListener(SeldarelTable table) {
		this.table = table;
	}
	
	@Override
	public void onEvent(Object source, TouchPhase phase) {
		// cardsDealt is flipped by ToggleListener, so the slider reacts only while that panel is
		// shown.
		if (table.cardsDealt) {
			if (phase == TouchPhase.BEGAN) {
				TouchActor touch = ((TouchActor) TypeCaster.<TouchActor>cast(TouchActor.class, source));
				Vector2 downPoint = touch.getDownPoint();
				Vector2 statePos = table.raiseBoard.getPosition();
				float halfWidth = table.getGroup().getSize().x / 2;
				float halfHeight = table.getGroup().getSize().y / 2;
				// Shifts the board position by half the table group's size, so it is compared in
				// the same frame as the touch point.
				statePos.x += halfWidth;
				statePos.y += halfHeight;
				// The box is centered horizontally on the board position but extends upward from
				// it, not centered vertically.
				Rectangle stateBounds = new Rectangle((statePos.x - (table.raiseBoard.getSize().x / 2)), statePos.y, table.raiseBoard.getSize().x, table.raiseBoard.getSize().y);
				if (stateBounds.contains(downPoint)) {
					// Worked example: a touch 150 above the board, with the slider group at y 50
					// and size.x 200, gives (150 - 50 + 100) * 100 / 200 = 100.
					table.raiseSlider.setValue(((downPoint.y - statePos.y) - table.raiseSlider.getGroup().getPosition().y + (table.raiseSlider.getGroup().getSize().x / 2)) * 100 / table.raiseSlider.getGroup().getSize().x);
				}
			} else if (phase == TouchPhase.MOVE) {
				TouchActor touch = ((TouchActor) TypeCaster.<TouchActor>cast(TouchActor.class, source));
				Vector2 dragPoint = touch.getDragPoint();
				Vector2 statePos = table.raiseBoard.getPosition();
				float halfWidth = table.getGroup().getSize().x / 2;
				float halfHeight = table.getGroup().getSize().y / 2;
				statePos.x += halfWidth;
				statePos.y += halfHeight;
				Rectangle stateBounds = new Rectangle((statePos.x - (table.raiseBoard.getSize().x / 2)), statePos.y, table.raiseBoard.getSize().x, table.raiseBoard.getSize().y);
				if (stateBounds.contains(dragPoint)) {
					table.raiseSlider.setValue(((dragPoint.y - statePos.y) - table.raiseSlider.getGroup().getPosition().y + (table.raiseSlider.getGroup().getSize().x / 2)) * 100 / table.raiseSlider.getGroup().getSize().x);
				}
			}
		}
	}
	
}
