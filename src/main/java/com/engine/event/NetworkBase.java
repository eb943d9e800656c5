package com.engine.event;

import com.badlogic.gdx.utils.a_2;
import com.engine.util.ActionMessage;

/**
 * Sender side of the message plumbing: screens and the game client dispatch
 * messages to the listeners added to them; a dead listener is dropped.
 */
public abstract class NetworkBase implements ActionMessage {

	protected a_2 listeners = new a_2();

	public void addListener(MessageFilter listener) {
		if (!listeners.a(listener, true)) {
			listeners.a(listener);
		}
	}

	public void removeListener(MessageFilter listener) {
		listeners.d(listener, true);
	}

	public void dispatch(Object message) {
		Object[] targets = new Object[listeners.b];
		for (int i = 0; i < targets.length; i++) {
			targets[i] = listeners.a(i);
		}
		for (Object o : targets) {
			MessageFilter target = (MessageFilter) o;
			if (!target.isAlive()) {
				removeListener(target);
			} else if (canDeliver(target, message)) {
				target.onMessage(this, message);
			}
		}
	}

	public boolean canDeliver(MessageFilter target, Object message) {
		return true;
	}

	public boolean isAutoReconnect() {
		return false;
	}

	public void release() {
		listeners.d();
	}
}
