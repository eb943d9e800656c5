package com.game.callback;

/** Handles the body of a server message that a screen looks up by the message's name. */
public interface MessageHandler {
	void handle(Object data);
}
