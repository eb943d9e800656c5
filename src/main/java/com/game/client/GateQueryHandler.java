package com.game.client;

import com.engine.event.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;
import com.b.model.ConnectRequest;

import ext.json.JsonException;
import ext.json.JsonObject;

class GateQueryHandler implements ResultCallback {

	final GameClient client;
	ResponseCallback dataHandler;

	GateQueryHandler(GameClient client){
		this.client = client;
		this.dataHandler = new GateQueryCallback(this);
	}

	public void queryEntry(BaseMessage request) {
		ConnectRequest params = (ConnectRequest) TypeCaster.cast(
				ConnectRequest.class, request);
		JsonObject data = new JsonObject();
		try {
			data.put("uid", (Object) params.token);
			client.request("gate.gateHandler.queryEntry", data, dataHandler);
		} catch (JsonException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(Object data) {
		queryEntry((BaseMessage) data);
	}
}
