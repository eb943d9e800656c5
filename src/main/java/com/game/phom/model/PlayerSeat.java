/*
 * Pairs a ContextHolder built from a PlayerPanel with one CardActor. Result handlers cast pool
 * entries to this type to hide that actor.
 */
package com.game.phom.model;

import com.game.ui.board.data.ContextHolder;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.PlayerPanel;

public class PlayerSeat extends ContextHolder {

	public PlayerSeat(PlayerPanel panel, CardActor cardActor) {
		super(panel);
		this.cardActor = cardActor;
	}
	public CardActor cardActor;
}
