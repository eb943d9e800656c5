package com.b.model;

/** The connection's state from the client: deviceId is "connected" or "lost". */
public class GuestLoginRequest extends BaseMessage {
	public String deviceId = "";

	public GuestLoginRequest() {
		super(8);
	}
}
