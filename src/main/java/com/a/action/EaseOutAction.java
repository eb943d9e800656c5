/*
 * Wraps another action so that its progress passes through Easing.easeOutBack before it reaches
 * the target. A copy builds a new wrapper around a copy of the target.
 */
package com.a.action;

import com.app.scene.animation.WrappableAction;
import com.ui.Easing;

public class EaseOutAction extends ForwardingAction {
	
	public static EaseOutAction wrap(WrappableAction action) {
		EaseOutAction easeIn = new EaseOutAction();
		easeIn.setTarget(action);
		return easeIn;
	}

	public EaseOutAction copyEaseOut() {
		return EaseOutAction.wrap(target.copy());
	}
	@Override
	public ForwardingAction newInstance() {
		return copyEaseOut();
	}
	
	@Override
	public void update(float percentage) {
		target.update(Easing.easeOutBack(percentage));
	}

}
