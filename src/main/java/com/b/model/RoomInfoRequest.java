package com.b.model;

/**
 * A named message with a body: a request that a screen sends (name "lobby.x", "game.x"...) or a
 * notification that the server pushes (name = its route). isReady and timestamp bind it to the
 * table (the client's room subscription) that it belongs to; -1 binds it to none.
 */
public class RoomInfoRequest extends BaseMessage {
	public String name = "";
	public DataObject info = new DataObject();
	public boolean isReady;
	public long timestamp = -1;

	public RoomInfoRequest() {
		super(1);
	}
}
