package com.game.phom.model;

import com.badlogic.gdx.utils.aq;

/** The table's buttons by name (GameState.pool), found as the handlers find them: uiRoot.findActor(name). */
public class ButtonRoot {
	final aq buttons;

	public ButtonRoot(aq buttons) {
		this.buttons = buttons;
	}

	public Object findActor(String name) {
		return buttons.a(name);
	}
}
