package com.engine.event;

import com.engine.util.ActionMessage;

/** A receiver of the messages that a NetworkBase dispatches. */
public interface MessageFilter {

	void onMessage(ActionMessage sender, Object message);

	boolean isAlive();
}
