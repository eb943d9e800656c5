package com.game.phom.model;

/**
 * Lists the eight turn phases. GameState starts in _viewing.
 */
public enum TurnPhase {
	_viewing, 
	_not_my_turn, 
	_my_turn_add_card, 
	_finish_my_turn_to_add_card,
	_my_turn_to_fight,
	_finish_my_turn_to_fight,
	_my_turn_to_ha_phom,
	_finish_my_turn_to_ha_phom
}
