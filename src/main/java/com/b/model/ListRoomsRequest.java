package com.b.model;

/** The logout's answer. */
public class ListRoomsRequest extends BaseMessage {
	public ListRoomsRequest() {
		super(11);
	}
}
