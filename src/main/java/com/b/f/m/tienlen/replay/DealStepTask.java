package com.b.f.m.tienlen.replay;

import com.app.audio.SoundPlayer;

/** Run as each dealt card sets off: the dealing sound. */
class DealStepTask implements Runnable
{
	final TienLenTable table;

	DealStepTask(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void run()
	{
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "CHIA_BAI", false, 1.0F);
	}
}
