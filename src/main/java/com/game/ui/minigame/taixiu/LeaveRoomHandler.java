/*
 * Answers the server's leave_room message by building a lobby, attaching it through the table's
 * parent node and group, ticking it once, and then releasing and detaching the table.
 */
package com.game.ui.minigame.taixiu;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.choiceroom.LobbyScreen2;
import com.engine.util.SceneManager;

class LeaveRoomHandler implements ResultCallback {
	final TaiXiuScreen game;

	LeaveRoomHandler(TaiXiuScreen i) {
		game = i;
	}

	public void handleLeaveRoom(DataObject data) {
		DataObject o2 = new DataObject(data);
		LobbyScreen2 lobby = LobbyScreen2.create();
		// The lobby is attached through the table's parent before the table detaches itself, so
		// the parent is looked up while the table still has one.
		game.getParentView().addChild(lobby);
		game.getParentView().getGroup().addActor(lobby.getGroup());
		lobby.onUpdate(0f);
		SceneManager.release(game.getGroup());
		game.getGroup().remove();
		game.removeFromParent(true);
	}

	@Override
	public void onResult(Object data) {
		this.handleLeaveRoom((DataObject) data);

	}
}
