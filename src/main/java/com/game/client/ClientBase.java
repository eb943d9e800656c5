package com.game.client;

import com.badlogic.gdx.utils.aq;
import com.engine.event.MessageFilter;
import com.engine.event.NetworkBase;

/**
 * Base for the network client, which is also a MessageFilter that decides for each listener
 * whether a message may be delivered to it.
 */
public abstract class ClientBase
extends NetworkBase implements MessageFilter {

	protected aq sendQueue = new aq();
	protected aq receiveQueue = new aq();
	@Override public boolean isAutoReconnect(){return true;};
	public abstract boolean isOffline();
	public abstract void removeHandler(int uid);
	/** The client is a listener of the screens that send through it, for as long as the program runs. */
	@Override public boolean isAlive() { return true; }
	/** The socket carries the messages over TCP. */
	public boolean isUdp() { return false; }
	/** addListener and removeListener under the names the tables call them by */
	public void register(MessageFilter listener) { addListener(listener); }
	public void unregister(MessageFilter listener) { removeListener(listener); }
}
