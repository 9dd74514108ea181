/*
 * Drives the game from the GL render thread. Each Render call runs SystemInit once and GameInit
 * once, then replays queued key events into NativeGameLib and calls its step. SystemInit sets GL
 * state, sets up the file system and sound, initialises the native system and starts the license
 * check. Key events can arrive from another thread through RegisterKeyEvent; they wait in a list
 * guarded by that list's own monitor. Surface size changes are stored and, once initialised,
 * re-sent to the native side; a recreated surface resumes native and sound state. After native
 * asks to shut down or restart, isFinished makes every later Render a no-op.
 */
package com.taltatia.mortar;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.KeyEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameManager
{
	/**
	 * Cleared by initFileSystem when the native OpenSL sound manager fails to start; from then on
	 * the Java sound manager is used instead.
	 */
	public static boolean UsingOpenSL = true;

	private MortarGameActivity mActivity = null;
	private Context mContext = null;
	/**
	 * Shared between the thread calling RegisterKeyEvent and the render thread, so every access is
	 * made inside synchronized (mKeyEvents).
	 */
	private List<KeyEvent> mKeyEvents = new ArrayList<KeyEvent>();
	/**
	 * Volatile so a value written on the render thread is seen by other threads; it makes
	 * SystemInit a once-only step.
	 */
	private volatile boolean initialized = false;
	/**
	 * Passed to native SystemInit; overwritten by onSurfaceChanged with the real surface size.
	 */
	private int mWidth = 40;
	private int mHeight = 40;
	/**
	 * Set when native step returns false or a restart is requested; Render then does nothing.
	 */
	private boolean isFinished = false;
	private boolean isGameInitialized = false;

	public GameManager(Context context, MortarGameActivity activity)
	{
		mContext = context;
		mActivity = activity;
	}

	/**
	 * Only queues the event; it reaches native code on the next Render, in arrival order.
	 */
	public void RegisterKeyEvent(KeyEvent ke)
	{
		synchronized (mKeyEvents)
		{
			mKeyEvents.add(ke);
		}
	}

	/**
	 * Builds the save and cache directory paths, each ending in "/", and hands them to the native
	 * file manager with the APK path. It then starts OpenSL sound and falls back to the Java sound
	 * path if that fails.
	 */
	private void initFileSystem(Context context)
	{
		ApplicationInfo appInfo = context.getApplicationInfo();

		String saveDirPath = null;
		File saveDir = context.getFilesDir();
		// A missing files dir is created with mkdirs; if that is impossible, a path under dataDir
		// is built by hand instead.
		if (saveDir != null && (saveDir.exists() || saveDir.mkdirs()))
		{
			saveDirPath = saveDir.getAbsolutePath() + "/";
		}
		else
		{
			// fall back to the app data dir if the files dir can't be used
			saveDirPath = appInfo.dataDir + "/files/";
		}
		Log.i("taltatia.Mortar.info", "Save file dir:  " + saveDirPath);

		String cachedDirPath = null;
		File cachedDir = context.getCacheDir();
		// When no cache dir is usable, cachedDirPath stays null and is passed to the native file
		// manager as null.
		if (cachedDir != null && (cachedDir.exists() || cachedDir.mkdirs()))
		{
			cachedDirPath = cachedDir.getAbsolutePath() + "/";
			Log.i("taltatia.Mortar.info", "Cache file dir: " + cachedDirPath);
		}
		else
		{
			Log.i("taltatia.Mortar.info", "Cache file dir: <NONE>");
		}

		NativeGameLib.InitFileManager(appInfo.sourceDir, saveDirPath, cachedDirPath, false);

		// In the fallback, the native side is switched to the Java sound manager before
		// SoundManager loads the sounds.
		if (!NativeGameLib.InitOpenSLSoundManager(context.getAssets()))
		{
			UsingOpenSL = false;
			NativeGameLib.InitJavaSoundManager();
			SoundManager.initSounds(context);
			Log.i("taltatia.Mortar.info", "Failed to load OpenSL, falling back to the bad/buggy sound engine");
		}
	}

	/**
	 * Issues GL calls, so it must run on the GL thread with a current context; the initialized
	 * flag makes later calls no-ops.
	 */
	public void SystemInit(GL10 gl)
	{
		if (!initialized)
		{
            // Force-load optional classes so their static initializers run; missing ones are ignored.
            try {
                // Any Throwable is swallowed, so a missing class or a failing static initializer
                // does not stop startup.
                Class.forName("com.taltatia.mortar.KeyStore", true, getClass().getClassLoader());
            } catch (Throwable e) {}
            try {
                Class.forName("com.taltatia.mortar.Provider_MoPubBackend", true, getClass().getClassLoader());
            } catch (Throwable e) {}

			// The fixed-function client arrays exist only under GLES 1, so they are disabled only
			// for that version.
			if (NativeGameLib.GLESVersion() == 1)
			{
				gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
				gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
				gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
			}
			gl.glFrontFace(GL10.GL_CCW);
			gl.glDisable(GL10.GL_BLEND);

			// Culling is left off here; Render turns it back on every frame.
			gl.glDisable(GL10.GL_CULL_FACE);

			initFileSystem(mContext);

			Log.i("taltatia.Mortar", "Current Language: " + Locale.getDefault().getLanguage());
			
			// Uses the stored size, which is still 40x40 if onSurfaceChanged has not run yet.
			NativeGameLib.SystemInit(mWidth, mHeight, Locale.getDefault().getLanguage());

			mActivity.doLicenseCheck();

			// Drops events queued before init so they are not replayed into a game that was not
			// set up when they arrived.
			synchronized (mKeyEvents) {
				mKeyEvents.clear();
			}

			// Set last, so an exception thrown earlier leaves it false and the next Render retries
			// the whole setup.
			initialized = true;
		}
	}

	/**
	 * Runs native GameInit once, then lets any attached controller report itself now that the game
	 * can receive it.
	 */
	public void GameInit() {
		if(!isGameInitialized) {
			NativeGameLib.GameInit();
			isGameInitialized = true;

			if (mActivity.mMogaController != null) {
				mActivity.mMogaController.onPostGameInit();
			}

			if (mActivity.mAndroidGameControllerManager != null) {
				mActivity.mAndroidGameControllerManager.onPostGameInit();
			}
		}
	}

	/**
	 * Per-frame entry point; lazily performs both init steps, so the first frame does all setup.
	 */
	public void Render(GL10 gl)
	{
		if(!isFinished) {
			if (!initialized) {
				SystemInit(gl);
			}

			if (!isGameInitialized) {
				GameInit();
			}

			// Face, cull and depth state is reapplied at the start of every frame instead of being
			// set once.
			gl.glFrontFace(GL10.GL_CCW);
			gl.glEnable(GL10.GL_CULL_FACE);
			gl.glCullFace(GL10.GL_BACK);

			gl.glEnable(GL10.GL_DEPTH_TEST);

			// Drains the queue under the lock, so RegisterKeyEvent waits at most one drain. Each
			// event becomes (code, isDown, isCanceled); for example, an ACTION_UP without
			// FLAG_CANCELED is sent as (code, false, false).
			synchronized (mKeyEvents) {
				for (KeyEvent ke : mKeyEvents) {
					NativeGameLib.keyEvent(ke.getKeyCode(), (ke.getAction() == KeyEvent.ACTION_DOWN), (ke.getFlags() & KeyEvent.FLAG_CANCELED) != 0);
				}
				mKeyEvents.clear();
			}
			// Invoke native step method
			if (!NativeGameLib.step()) {
				// If step returned false, this is the signal from the native to shutdown the app
				mActivity.shutdownApp();
				isFinished = true;
			}

            // Checked on every frame; the exit dialog is posted to the UI thread because UI work
            // cannot run on the GL thread.
            if(NativeGameLib.gameRequestedQuit()) {
                mActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                       SkynetHelper.showExit();
                    }
                });
            }

			// Checked even in a frame where step already asked for shutdown.
			if(NativeGameLib.gameRequestedRestart()) {
				mActivity.restartApp();
				isFinished = true;
			}
		}
	}

	/**
	 * Handle resizing of the GL surfaces.
	 * 
	 * @param gl OpenGL context.
	 * @param width New width (Pixels).
	 * @param height New height (Pixels).
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{

		// Stored even before init, so the first SystemInit gets the real size.
		mWidth = width;
		mHeight = height;

		// After init, a resize re-runs native SystemInit with the new size and the current
		// language.
		if(initialized) {
			NativeGameLib.SystemInit(mWidth, mHeight, Locale.getDefault().getLanguage());
		}
	}

	/**
	 * Handle on to off surface transition.
	 * 
	 * @param gl OpenGL context.
	 * @param config EGL configuration.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// The first creation happens before init, so nothing is resumed; later creations, such as
		// after the GL context is lost, resume native and sound state.
		if (initialized)
		{
			NativeGameLib.onResume();
			SoundStateManager.onResume();
		}
	}
}
