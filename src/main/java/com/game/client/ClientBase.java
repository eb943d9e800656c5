package com.game.client;

import com.badlogic.gdx.utils.aq;
import com.engine.event.MessageFilter;
import com.engine.event.NetworkBase;

public abstract class ClientBase
extends NetworkBase implements MessageFilter {

	protected aq sendQueue = new aq();
	protected aq receiveQueue = new aq();
	@Override public boolean isAutoReconnect(){return true;};
	public abstract boolean isOffline();
	public abstract void removeHandler(int uid);
}
