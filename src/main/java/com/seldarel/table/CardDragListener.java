/*
 * Drives the drag gesture that reveals the local player's own cards in two steps. The first
 * completed drag places the third card and hides the first card and its badge. The second sends
 * game.show_cards, places the cards and the label, and writes the points or the triple text.
 * matchState counts the steps, and stopped marks a drag that began on the open card.
 */
package com.seldarel.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.b.model.RoomInfoRequest;
import com.game.ui.board.data.ViewState;
import com.app.scene.TextListener;

class CardDragListener implements TextListener {

	final SeldarelTable table;
	
	CardDragListener(SeldarelTable table) {
		this.table = table;
	}
	
	@Override
	public void onEvent(Object source, TouchPhase phase) {
		// Runs only during a match, for a seated player whose cards are not yet shown; once
		// cardsShownFlags is set, later touches are ignored.
		if (table.matchRunning && table.mySeat >= 0 && !table.cardsShownFlags[table.mySeat]) {
			TouchActor drag = TypeCaster.<TouchActor>cast(TouchActor.class, source);
			Vector2 downPoint = drag.getDownPoint();
			ViewState slot = (ViewState)table.getSlots(table.mySeat, 9).a(1);
			Vector2 openCard = new Vector2(slot.transform.position.x, slot.transform.position.y);
			float halfWidth = table.getGroup().getSize().x / 2;
			float halfHeight = table.getGroup().getSize().y / 2;
			openCard.x += halfWidth;
			openCard.y += halfHeight;
			// The hit box is the size of slot 1's group, centered on the slot's shifted position.
			Rectangle bounds = new Rectangle((openCard.x - (table.seatTable.slots[table.mySeat][1].getGroup().getSize().x / 2)), (openCard.y - (table.seatTable.slots[table.mySeat][1].getGroup().getSize().y / 2)), table.seatTable.slots[table.mySeat][1].getGroup().getSize().x, table.seatTable.slots[table.mySeat][1].getGroup().getSize().y);
			if (table.matchState <= 1 && table.stopped) {
				Vector2 dragPoint = drag.getDragPoint();
				dragPoint.x -= halfWidth;
				dragPoint.y -= halfHeight;
				// Step 0 drags slot 2 and step 1 drags slot 1, since the index is 2 - matchState.
				table.seatTable.slots[table.mySeat][2 - table.matchState].getGroup().setPositionVector(dragPoint);
			}
			// Checked on every phase, so a press on the open card arms the drag that the later END
			// event completes.
			if (bounds.contains(downPoint)) {
				table.stopped = true;
				table.setPhase(false, 1);
			}
			if (table.stopped && phase == TouchPhase.END) {
				if (table.matchState == 0) {
					table.placeCard(table.seatTable.slots[table.mySeat][2].getGroup(), table.mySeat, 10, false);
					table.seatTable.cards[table.mySeat][0].getGroup().setVisible(false);
					table.seatTable.badges[table.mySeat].getGroup().setVisible(false);
				} else {
					table.cardsShownFlags[table.mySeat] = true;
					RoomInfoRequest request = new RoomInfoRequest();
					request.name = "game.show_cards";
					request.info.putInt("seat", table.mySeat);
					request.isReady = true;
					table.sendRequest(request);
					table.openCardButton.getActor().setVisible(false);
					table.openCardButton.getGroup().setColorPreservingAlpha(new Color(0.19607843f, 0.19607843f, 0.19607843f, 1));
					table.placeCard(table.seatTable.slots[table.mySeat][0].getGroup(), table.mySeat, 10, false);
					table.placeCard(table.seatTable.slots[table.mySeat][1].getGroup(), table.mySeat, 10, false);
					table.seatTable.labels[table.mySeat].getGroup().setVisible(true);
					table.placeCard(table.seatTable.labels[table.mySeat].getGroup(), table.mySeat, 13, true);
					if (table.isTriple(table.playerCards) == false) {
						// Points are the sum of the card ranks modulo 10, where 0 counts as 10.
						int points = 0;
						// Worked example: cards 3, 16 and 28 give ranks 4, 4 and 3, a sum of 11,
						// so 1 point.
						for (int i = 0; i < 3; ++i) {
							points += (table.playerCards[i] % 13) + 1;
						}
						// A sum of 20 gives 20 % 10 = 0, so the label shows 10.
						points = (points % 10) == 0 ? 10 : (points % 10);
						table.seatTable.labels[table.mySeat].setText(new StringBuilder(String.valueOf(points)).append(" ").append(table.getText("POINT")).toString());
					} else {
						table.seatTable.labels[table.mySeat].setText(table.getText("SAP"));
					}
				}
				// matchState stops at 1, so the second completed drag is always the reveal step.
				if (table.matchState < 1) {
					table.matchState++;
				}
				table.stopped = false;
			}
		}
	}	
}
