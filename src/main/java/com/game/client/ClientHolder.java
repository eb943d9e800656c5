/*
 * Lazily builds one client through GameClient.create and keeps returning it.
 */
package com.game.client;

public class ClientHolder {
	private static ClientBase instance = null;
	public static ClientBase getInstance() {
		if(instance == null){
			instance = GameClient.create();
		}
		return instance;
	}
}
