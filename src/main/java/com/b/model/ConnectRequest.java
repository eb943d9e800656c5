package com.b.model;

/** Asks the client to connect through the gate; token identifies the user to the gate. */
public class ConnectRequest extends BaseMessage {
	public String token;

	public ConnectRequest(String token) {
		super(2);
		this.token = token;
	}
}
