/*
 * Forwarding base that keeps a power value beside its target. A copy goes through newInstance to
 * copyScaled, which subclasses override.
 */
package com.a.action;

import com.app.scene.animation.WrappableAction;

public class ScaledAction extends ForwardingAction {
	float power;

	@Override
	public ForwardingAction newInstance() {
		return copyScaled();
	}
	public ScaledAction copyScaled() {
		return null;
	}
	
	public boolean setTargetWithPower(WrappableAction target, float power) {
		if (super.setTarget(target)) {
			this.power = power;
			return true;
		} else {
			return false;
		}
	}
}
