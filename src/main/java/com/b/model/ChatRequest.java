package com.b.model;

/** A pushed chat line: roomKey is the sender, message the text. */
public class ChatRequest extends BaseMessage {
	public String roomKey = "";
	public String message = "";

	public ChatRequest() {
		super(12);
	}
}
