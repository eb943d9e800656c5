/*
 * Runnable that has the owning table's message area remove its seat actor numbered 7.
 */
package com.b.f.g.events;

class PlayEffectRunnable implements Runnable {
	final MauBinhTable owner;
	PlayEffectRunnable(MauBinhTable maubinhtable) {
		owner = maubinhtable;
	}

	@Override
	public void run() {
		owner.tableMessage.removeSeatActor(7);
	}
}
