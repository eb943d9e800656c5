/*
 * Runnable that plays the DEM_GIO sound from strings/sound.plist at volume 1.0; RoundStartHandler
 * schedules it once a second for its countdown.
 */
package com.b.f.m.tienlen.replay;

import com.app.audio.SoundPlayer;

class CountdownSound implements Runnable
{
	final RoundStartHandler handler;

	CountdownSound(RoundStartHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "DEM_GIO", false, 1.0f);
	}

}
