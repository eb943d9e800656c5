package com.b.model;

/** Asks the client to join a room (a table or the lobby) by name; maxPlayers carries the game id. */
public class JoinRoomRequest extends BaseMessage {
	public final LeaveMode leaveMode;
	public final int roomId;
	public int maxPlayers;
	public String roomName = "";
	public String password = "";

	public JoinRoomRequest(LeaveMode leaveMode, int roomId, int maxPlayers) {
		super(5);
		this.leaveMode = leaveMode;
		this.roomId = roomId;
		this.maxPlayers = maxPlayers;
	}
}
