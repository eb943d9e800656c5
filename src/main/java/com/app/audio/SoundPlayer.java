/*
 * Plays short sound effects through the libGDX asset manager, gated by a saved on/off setting and
 * a per-sound throttle. init reads the "media" preferences once into static flags, and
 * setSoundEnabled writes the sound flag back. Each play call checks the flag, then isAllowed, then
 * loads the sound and plays it.
 */
package com.app.audio;

import com.game.expression.ExpressionCache;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.Preferences;
import com.app.core.GameApp;

/**
 * Use a generic interface to retrieve sound
 *
 */
public class SoundPlayer
{
	/**
	 * Null until the first init, and only then are the flags read from it.
	 */
	private static Preferences manager;	// Preferences (Music/sound enabled)
	private static boolean soundEnabled = true;
	private static boolean musicEnabled = true;
	
	/**
	 * Keyed by path plus fileName and shared by every play method through isAllowed.
	 */
	static aq recentPlays = new aq();
	public static void init()
	{
		if (manager==null)
		{
			manager = Gdx.app.getPreferences("media");
			soundEnabled = manager.getBoolean("sound", true);
			musicEnabled = manager.getBoolean("music", true);						
		}
	}

	public static void playSound(String path, String fileName, boolean repeat)
	{
		if (soundEnabled)
		{
			if (isAllowed(path, fileName))
			{
				Sound sound = loadSound(path,fileName);
				if (sound != null)
				{
					sound.play(1f);
				}
			}
		}
	}

	public static void playSoundWithVolume(String path, String fileName, boolean repeat, float volume)
	{
		if (soundEnabled)
		{
			if (isAllowed(path, fileName))
			{
				Sound sound = loadSound(path,fileName);
				if (sound != null)
				{
					sound.play(volume);
				}				
			}
		}
	}

	public static void setSoundEnabled(boolean setting)
	{
		// Loads the preferences first so manager is not null when the value is written.
		init();
		soundEnabled = setting;
		manager.putBoolean("sound", soundEnabled);
		manager.flush();
	}
	

	
	/**
	 * Blocks the same sound from playing again within 150 ms
	 */
	static  boolean isAllowed(String path, String fileName)
	{
		String key = path + fileName;

		if (!recentPlays.d(key))
		{
			recentPlays.a(key, System.currentTimeMillis());
		}
		else
		{
			long currentTimeMillis = (Long)recentPlays.a(key);

			long now = System.currentTimeMillis();
			long diff = now-currentTimeMillis;
			// With a stored time of 1000, a call at 1100 gives a diff of 100, which is under 150,
			// so the call is refused. The stored time is only replaced when a call passes, so
			// refused calls do not push the window forward.
			if (diff < 150.0F)
			{
				return false;
			}
			else
			{
				recentPlays.a(key, now);
			}			
		}
		return true;		
	}

	/**
	 * Play a sound at full volume if it was not played just before
	 * 
	 * @param path
	 * @param fileName
	 */
	public static void playOnce(String path, String fileName)
	{	
		if (soundEnabled)
		{
			if (isAllowed(path,fileName))
			{
				Sound sound = loadSound(path,fileName);
				if (sound!=null)
				{
					sound.play(1f);
				}
			}
		}
	}

	public static boolean isSoundEnabled()
	{
		// Reads the saved setting on first use. The play methods skip init and use whatever the
		// flag holds.
		init();
		return soundEnabled;
	}

	
	private static Sound loadSound(String path, String fileName)
	{
		String fullPath = ExpressionCache.getExpression(path).getString(fileName);
		GameApp.getStage().getAssetManager().load(fullPath, Sound.class);
		// Blocks until queued assets finish loading, so get below returns a ready Sound; this runs
		// on every play.
		GameApp.getStage().getAssetManager().finishLoading();
		return (Sound)GameApp.getStage().getAssetManager().get(fullPath, Sound.class);
	}
	

	

	/** isSoundEnabled / setSoundEnabled under the names the settings call them by */
	public static boolean isEnabled() { return isSoundEnabled(); }
	/** playSoundWithVolume under the name the Lieng table calls it by */
	public static void play(String path, String fileName, boolean repeat, float volume) { playSoundWithVolume(path, fileName, repeat, volume); }
	public static void setEnabled(boolean setting) { setSoundEnabled(setting); }
}
