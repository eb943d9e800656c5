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
	}

	public void addChild(SceneNode node) {
		if (!children.a(node, true)) {
			node.onAttach();
			children.a(node);
			node.parent = this;
		}
	}

	public void onAttach() {
	}

	public void removeChild(SceneNode node, boolean recursive) {
		if (children.a(node, true)) {
			if (recursive) {
				while (node.children.b > 0) {
					node.removeChild((SceneNode) node.children.b(), recursive);
				}
			}
			node.dispose();
			node.parent = null;
			children.d(node, true);
		}
	}
	
	public void scheduleUpdate() 
	{
		GameApp.getStage().getScheduler().schedule(this, new UpdateListener(this), "update");
	}
	
	public void dispose() 
	{
		unscheduleUpdate();
		alive =false;
		release();
	}

	@Override
	public boolean isAlive()
	{
		return alive;
	}

	public void removeFromParent(boolean recursive) {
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
	
	public SceneNode getParent() {
		return parent;
	}
	
	
}
