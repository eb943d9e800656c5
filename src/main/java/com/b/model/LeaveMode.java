package com.b.model;

/** How a JoinRoomRequest leaves the room the user is in. */
public enum LeaveMode {
	DEFAULT
}
