/*
 * Runnable that resets the owning table's chipEffects when it runs.
 */
package com.b.f.g.events;

class ResetClockRunnable implements Runnable {
	final MauBinhTable owner;

	ResetClockRunnable(MauBinhTable maubinhtable) {
		owner = maubinhtable;
	}

	@Override
	public void run() {
		owner.chipEffects.reset();
	}
}
