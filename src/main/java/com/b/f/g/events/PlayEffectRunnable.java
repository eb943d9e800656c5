package com.b.f.g.events;

class PlayEffectRunnable implements Runnable {
	final MauBinhTable owner;
	PlayEffectRunnable(MauBinhTable maubinhtable) {
		owner = maubinhtable;
	}

	@Override
	public void run() {
		owner.chipEffects.playChipEffect(7);
	}
}
