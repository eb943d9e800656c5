/*
 * Wraps another action so that its progress passes through Easing.easeInBack before it reaches the
 * target. A copy builds a new wrapper around a copy of the target.
 */
package com.a.action;

import com.app.scene.animation.WrappableAction;
import com.ui.Easing;

public class EaseInAction extends ForwardingAction {
	
	public static EaseInAction wrap(WrappableAction action) {
		EaseInAction easeIn = new EaseInAction();
		easeIn.setTarget(action);
		return easeIn;
	}
	
	public EaseInAction copyEaseIn() {
		return EaseInAction.wrap(target.copy());
	}
	@Override
	public ForwardingAction newInstance() {
		return copyEaseIn();
	}
	
	@Override
	public void update(float percentage) {
		target.update(Easing.easeInBack(percentage));
	}

}
