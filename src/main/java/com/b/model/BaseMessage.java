package com.b.model;

/** A message between the screens and the game client; its code tells its kind. */
public class BaseMessage {
	public final int code;

	protected BaseMessage(int code) {
		this.code = code;
	}
}
