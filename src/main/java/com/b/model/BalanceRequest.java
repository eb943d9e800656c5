package com.b.model;

/** The join-room answer: isLive tells success, cardCode the room's name, amount its subscription id. */
public class BalanceRequest extends BaseMessage {
	public boolean isLive;
	public String cardCode = "";
	public int amount = -1;

	public BalanceRequest() {
		super(10);
	}
}
