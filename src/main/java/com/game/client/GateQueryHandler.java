/*
 * Sends the gate query: onResult casts the incoming message to a ConnectRequest, puts its token
 * under uid in a JSON body, and calls client.request on the gate.gateHandler.queryEntry route. The
 * reply goes to the one GateQueryCallback built in the constructor, which every query shares.
 */
package com.game.client;

import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;
import com.b.model.ConnectRequest;

import org.json.JSONException;
import org.json.JSONObject;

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
		JSONObject data = new JSONObject();
		try {
			data.put("uid", (Object) params.token);
			client.request("gate.gateHandler.queryEntry", data, dataHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(Object data) {
		queryEntry((BaseMessage) data);
	}
}
