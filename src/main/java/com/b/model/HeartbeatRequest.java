package com.b.model;

/** A chat line to send to the room of the subscription pingTime: name is the sender, avatarUrl the text. */
public class HeartbeatRequest extends BaseMessage {
	public long pingTime;
	public String name = "";
	public String avatarUrl = "";

	public HeartbeatRequest(long pingTime) {
		super(6);
		this.pingTime = pingTime;
	}
}
