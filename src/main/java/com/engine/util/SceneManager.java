package com.engine.util;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.a_2;

/** Scene helpers the screens call: releasing a loaded actor tree, appending one list to another. */
public final class SceneManager {

	private SceneManager() {
	}

	/** Disposes and drops every child of the actor (a screen's group before it leaves, a list before it is refilled). */
	public static void release(Actor actor) {
		if (actor != null) {
			actor.clearChildrenAll();
		}
	}

	/** release under the names the screens call it by */
	public static void unregister(Actor actor) { release(actor); }
	public static void clear(Actor actor) { release(actor); }
	public static void removeScene(Actor actor) { release(actor); }
	public static void unload(Actor actor) { release(actor); }
	public static void remove(Actor actor) { release(actor); }

	public static void addAll(a_2 target, a_2 items) {
		for (int i = 0; i < items.b; i++) {
			target.a(items.a(i));
		}
	}
}
