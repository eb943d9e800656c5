package com.engine.actions.interval;

import com.app.scene.animation.WrappableAction;

/** Waits for its duration: the gap between the parts of a sequence. */
public class DelayAction extends WrappableAction {

	public static DelayAction delay(float duration) {
		DelayAction delay = new DelayAction();
		delay.initWithDuration(duration);
		return delay;
	}

	@Override
	public DelayAction copy() {
		return delay(duration);
	}
}
