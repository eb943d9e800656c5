package com.b.model;

/** The login's answer: oldName is "success" or "fail", newName the error, avatar a new login name. */
public class UpdateProfileRequest extends BaseMessage {
	/**
	 * The fields start as empty strings, not null.
	 */
	public String oldName = "";
	public String newName = "";
	public String avatar = "";

	public UpdateProfileRequest() {
		super(9);
	}
}
