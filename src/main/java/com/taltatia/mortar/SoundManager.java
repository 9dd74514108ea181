/*
 * sSoundPool and sContext stay null until initSounds is called; each call builds a new pool and
 * replaces the old reference.
 */
package com.taltatia.mortar;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The Java sound engine, used when OpenSL can't be started.
 */
public class SoundManager
{
	private static final int kMaxStreams = 16;

	static SoundPool sSoundPool = null;
	static Context sContext = null;

	public static void initSounds(Context context)
	{
		sContext = context;
		// At most 16 streams play at once, on the music stream.
		sSoundPool = new SoundPool(kMaxStreams, AudioManager.STREAM_MUSIC, 0);
	}
}
