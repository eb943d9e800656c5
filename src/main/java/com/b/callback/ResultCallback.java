package com.b.callback;

import com.game.callback.MessageHandler;

/** Receives a result: a message, or the body of a server message. A screen may keep it as a MessageHandler. */
public interface ResultCallback<T> extends MessageHandler {
	void onResult(T result);

	@Override
	@SuppressWarnings("unchecked")
	default void handle(Object data) {
		onResult((T) data);
	}
}
