/*
 * Wraps an action so that its progress passes through Easing.easeInOutPow with a stored power. A
 * copy wraps a copy of the target and keeps the same power.
 */
package com.a.action;

import com.app.scene.animation.WrappableAction;
import com.ui.Easing;

public class PowerAction extends ScaledAction {

	public static PowerAction wrap(WrappableAction action, float power) {
		PowerAction pow = new PowerAction();
		pow.setTargetWithPower(action, power);
		return pow;
	}
	public PowerAction copyPow() {
		PowerAction pow = new PowerAction();
		pow.setTargetWithPower(target.copy(), power);
		return pow;
	}
	
	@Override
	public ScaledAction copyScaled() {
		return copyPow();
	}
	
	@Override
	public void update(float percentage) {
		target.update(Easing.easeInOutPow(percentage, power));
	}

}
