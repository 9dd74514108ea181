/*
 * Pauses and resumes whichever sound engine GameManager.UsingOpenSL selects; the SoundPool branch
 * does nothing while initSounds has not run.
 */
package com.taltatia.mortar;

public class SoundStateManager
{
	public static void onResume()
	{
		if (GameManager.UsingOpenSL)
		{
			NativeGameLib.resumeAudioSL();
		}
		else if (SoundManager.sSoundPool != null)
		{
			SoundManager.sSoundPool.autoResume();
		}
	}

	public static void onPause()
	{
		if (GameManager.UsingOpenSL)
		{
			NativeGameLib.pauseAudioSL();
		}
		else if (SoundManager.sSoundPool != null)
		{
			SoundManager.sSoundPool.autoPause();
		}
	}
}
