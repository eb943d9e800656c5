package com.b.model;

/** Asks the client to log in (or register, or log in as a guest), by loginType. */
public class LoginRequest extends BaseMessage {
	public final LoginType loginType;
	public String username = "";
	public String password = "";
	public int gameId;
	public long sessionId;
	public String email = "";
	public String captcha = "";
	public String phone = "";

	public LoginRequest(LoginType loginType) {
		super(3);
		this.loginType = loginType;
	}
}
