package com.b.model;

/** The kinds of prepaid card a payment takes; code is the card_type sent to the server. */
public enum CardProvider {
	NONE(0), VIETTEL(1), VINA(2), MOBI(3), HOPE_PAY(4), GIFT_CODE(5);

	public final int code;

	CardProvider(int code) {
		this.code = code;
	}
}
