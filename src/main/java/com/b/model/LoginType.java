package com.b.model;

/** How a LoginRequest logs in. */
public enum LoginType {
	GUEST, PASS, USER, REGISTER
}
