/*
 * A Runnable that, when run, makes the actor it was constructed with invisible; DealCardsHandler
 * creates one for each dealt card back.
 */
package com.cyleto.table;

import com.app.ui.Actor;

/**
 * Hides the given actor.
 */
class HideActorTask implements Runnable {
	final DealCardsHandler handler;
	private final Actor actor;

	HideActorTask(DealCardsHandler handler, Actor actor) {
		this.handler = handler;
		this.actor = actor;
	}

	@Override
	public void run() {
		this.actor.setVisible(false);
	}
}
