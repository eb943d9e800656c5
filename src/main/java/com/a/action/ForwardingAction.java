/*
 * Passes actor, progress and finish calls through to a wrapped action and takes that action's
 * duration as its own. Subclasses change the progress in update and supply copies through
 * newInstance, which copy calls.
 */
package com.a.action;

import com.app.scene.animation.WrappableAction;
import com.app.ui.Actor;

public class ForwardingAction extends WrappableAction {
	WrappableAction target;
	

	@Override
	public WrappableAction copy() {
		return newInstance();
	}
	// Subclasses return a new wrapper around a copy of the target
	public ForwardingAction newInstance() {
		return null;
	}
			

	public boolean setTarget(WrappableAction target) {
		// The target is stored only when the duration init succeeds, so a false return leaves the
		// previous target in place.
		if (super.initWithDuration(target.getDuration())) {
			this.target = target;
			return true;
		}
		return false;
	}
	


	@Override
	public void setActor (Actor actor) {
		super.setActor(actor);
		target.setActor(actor);
	}
	@Override
	public void update (float percentage) {		
		target.update(percentage);
	}
	
	@Override
	public void finish() {
		target.finish();
		super.finish();
	}

}
