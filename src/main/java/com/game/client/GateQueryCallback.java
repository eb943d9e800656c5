/*
 * Handles the reply to the gate query. It first runs the client's disconnectHandler, then reads
 * host and port, swaps a loopback host for GameConfig.serverHost and connects. Listeners then
 * receive a GuestLoginRequest whose deviceId is connected, or lost if any step threw.
 */
package com.game.client;

import com.b.model.GameConfig;
import com.b.model.GuestLoginRequest;

import org.json.JSONObject;

class GateQueryCallback implements ResponseCallback {

	final GateQueryHandler owner;

	GateQueryCallback(GateQueryHandler owner){
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject data) {
		owner.client.disconnectHandler.onResult(null);
		try {
			String host = data.getString("host");
			if(host.equals("localhost") || host.equals("127.0.0.1")){
				host = GameConfig.serverHost;
			}
			int port = data.getInt("port");
			owner.client.connect(host, port);
			GuestLoginRequest request = new GuestLoginRequest();
			request.deviceId = "connected";
			owner.client.dispatch(request);
		} catch (Exception e) {
			e.printStackTrace();
			GuestLoginRequest request = new GuestLoginRequest();
			request.deviceId = "lost";
			owner.client.dispatch(request);
		}
	}
}
