package com.game.phom.model;

/**
 * Declares an empty public class with only a no-argument constructor.
 */
public class TurnStateBase {

	public TurnStateBase() {
	}
}
