package com.game.scene;

import com.app.core.GameApp;
import com.engine.util.ActionMessage;
import com.engine.event.MessageFilter;
import com.engine.event.NetworkBase;
import com.app.ui.Actor;
import com.badlogic.gdx.utils.a_2;

public class SceneNode extends NetworkBase implements MessageFilter {

	private static int instanceCount = 0;
	protected int instanceId;
	protected boolean alive = true;
	protected SceneNode parent;
	public Actor group;
	public a_2 children = new a_2();
	
	public SceneNode() {
		// Ids follow construction order across all nodes: 0, 1, 2, and so on.
		instanceId = instanceCount;
		instanceCount++;
	}
	
	public void onUpdate(float delta) 
	{		
	}
	
	public void setGroup(Actor group)
	{
		this.group = group;
	}

	@Override
	public void onMessage(ActionMessage message, Object arg) {
		onServerResponse(message, arg);
	}

	/** onMessage under the name the lobby dialogs override */
	public void onServerResponse(ActionMessage message, Object arg) {
	}

	public void addChild(SceneNode node) {
		if (!children.a(node, true)) {
			// The hooks run before the node is stored and given its parent, so parent is still
			// unset inside onEnter and onShow.
			node.onAttach();
			children.a(node);
			node.parent = this;
		}
	}

	public void onAttach() {
		onEnter();
		onShow();
	}

	/** the attach and detach hooks under the names the Mau Binh table's nodes override */
	public void onEnter() {
	}

	public void onExit() {
	}

	/** the attach and dispose hooks under the names the Tai Xiu screens override */
	public void onShow() {
	}

	public void onHide() {
	}

	/** the dispose hook under the name the Lieng table overrides */
	public void onDispose() {
	}

	/** removeListener under the name the Lieng table calls it by */
	public void clearClient(MessageFilter client) { removeListener(client); }

	public void removeChild(SceneNode node, boolean recursive) {
		if (children.a(node, true)) {
			if (recursive) {
				// The subtree is disposed bottom-up with the same flag; without recursive, the
				// node's own children stay attached and are not disposed.
				while (node.children.b > 0) {
					node.removeChild((SceneNode) node.children.b(), recursive);
				}
			}
			// dispose runs while parent is still set; parent is cleared only afterwards.
			node.dispose();
			node.parent = null;
			children.d(node, true);
		}
	}
	
	public void scheduleUpdate() 
	{
		// The "update" key must match the one in unscheduleUpdate, or dispose cannot cancel this
		// task.
		GameApp.getStage().getScheduler().schedule(this, new UpdateListener(this), "update");
	}
	
	public void dispose() 
	{
		unscheduleUpdate();
		// Cleared before the hooks run, so isAlive is already false inside onExit, onDispose and
		// onHide.
		alive =false;
		release();
		onExit();
		onDispose();
		onHide();
	}

	@Override
	public boolean isAlive()
	{
		return alive;
	}

	public void removeFromParent(boolean recursive) {
		// Does nothing on a root or on a node that was already removed.
		if(parent != null) {
			parent.removeChild(this, recursive);
		}
	}
	
	public void unscheduleUpdate() {
		GameApp.getStage().getScheduler().cancelTask(this, "update");
	}
	
	
	public boolean isEnabled() 
	{
		return true;
	}
	
	public Actor getGroup()
	{
		return group;
	}
	/** getGroup under the name the Poker table's widgets call it by */
	public Actor getRoot() { return getGroup(); }

	/** getGroup and setGroup under the names the Sam table calls them by */
	public Actor getActor()
	{
		return getGroup();
	}

	public void setActor(Actor actor)
	{
		setGroup(actor);
	}

	/** getGroup, setGroup and dispatch under the names the Xoc Dia table (and others) call them by */
	public Actor getView()
	{
		return getGroup();
	}

	public void attachTo(Actor actor)
	{
		setGroup(actor);
	}

	public void sendRequest(Object message)
	{
		dispatch(message);
	}

	/** getGroup, setGroup, addChild and dispatch under the names the Mau Binh table calls them by */
	public Actor getNode() { return getGroup(); }
	public void attach(Actor actor) { setGroup(actor); }
	/** addListener/removeListener under the names the Tai Xiu screens call them by */
	public void attach(MessageFilter client) { addListener(client); }
	public void detach(MessageFilter client) { removeListener(client); }
	public void setRoot(Actor actor) { setGroup(actor); }
	public void addComponent(SceneNode node) { addChild(node); }
	public void send(Object message) { dispatch(message); }

	public void attachClient(MessageFilter client)
	{
		addListener(client);
	}

	public void detachClient(MessageFilter client)
	{
		removeListener(client);
	}
	
	/** dispatch, setGroup, addListener and removeListener under the names the lobby dialogs call them by */
	public void sendMessage(Object message) { dispatch(message); }
	/**
	 * A MessageFilter argument picks onData(MessageFilter) and is added as a listener, not
	 * dispatched.
	 */
	public void onData(Object message) { dispatch(message); }
	public void onData(MessageFilter client) { addListener(client); }
	public void removeData(MessageFilter client) { removeListener(client); }
	public void setClient(MessageFilter client) { addListener(client); }
	public void releaseClient(MessageFilter client) { removeListener(client); }
	public void clearListener(MessageFilter client) { removeListener(client); }
	/**
	 * A SceneNode argument still picks addChild(SceneNode), because it is the more specific
	 * overload.
	 */
	public void addChild(MessageFilter client) { addListener(client); }
	public void removeChild(MessageFilter client) { removeListener(client); }
	public void addChild(Actor group) { setGroup(group); }
	public void setContent(Actor group) { setGroup(group); }
	public boolean enable() { return isEnabled(); }
	public void bindClient(MessageFilter client) { addListener(client); }
	public void unbindClient(MessageFilter client) { removeListener(client); }
	public void addClient(MessageFilter client) { addListener(client); }
	public void removeClient(MessageFilter client) { removeListener(client); }

	public SceneNode getParent() {
		return parent;
	}
	
	

	/** setGroup and removeFromParent under the names the Phom table calls them by */
	public void bindActor(Actor actor)
	{
		setGroup(actor);
	}

	public void close(boolean recursive)
	{
		removeFromParent(recursive);
	}

	/** setGroup under the name the Xi To table calls it by */
	public void bind(Actor actor) { setGroup(actor); }

	/** isEnabled under the name the Mau Binh table's nodes call it by */
	public boolean init() { return isEnabled(); }

	/** the table a part belongs to (the Seldarel table sets it on its parts) */
	public SceneNode context;
	/**
	 * dispose never clears this.
	 */
	public void setContext(SceneNode context) { this.context = context; }
}
