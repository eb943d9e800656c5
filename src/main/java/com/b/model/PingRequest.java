package com.b.model;

/** Asks the client to drop its connection. */
public class PingRequest extends BaseMessage {
	public PingRequest() {
		super(7);
	}
}
