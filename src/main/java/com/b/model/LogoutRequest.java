package com.b.model;

/** Asks the client to log out. */
public class LogoutRequest extends BaseMessage {
	public LogoutRequest() {
		super(4);
	}
}
