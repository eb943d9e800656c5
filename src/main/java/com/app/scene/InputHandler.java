/*
 * Takes an actor for the implementing container to attach.
 */
package com.app.scene;

import com.app.ui.Actor;

public interface InputHandler {
	void handleInput(Actor actor);
}
