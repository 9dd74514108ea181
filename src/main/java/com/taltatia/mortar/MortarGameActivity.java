/*
 * Hosts the game. onCreate publishes the activity through static fields, builds the GameManager
 * and a GL view whose renderer forwards every callback to it, and sets up the input helpers. Keys
 * go to GameManager, generic motion to MotionInputHandler, and touches and focus changes straight
 * to NativeGameLib. The lifecycle methods pause and resume native code, sound, the GL view, the
 * controllers and two ad provider backends. The public methods let native code end or restart the
 * app, run a licence check and offer an update.
 */
package com.taltatia.mortar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MortarGameActivity extends Activity
{
	/**
	 * Set in onCreate and never cleared; SkynetHelper builds its dialog on it.
	 */
	public static MortarGameActivity sActivity = null;

	GameManager mGameManager = null;
	MortarView mView = null;
	MotionInputHandler mMotionInputHandler = null;
	MogaController mMogaController = null;
	AndroidGameControllerManager mAndroidGameControllerManager = null;

	/**
	 * The GL view the game draws in. Its renderer hands every GL callback to the GameManager.
	 */
	class MortarView extends GLSurfaceView implements GLSurfaceView.Renderer
	{
		MortarView(Context context)
		{
			super(context);
			// GLSurfaceView requires the client version before setRenderer; the value comes from
			// native code.
			setEGLContextClientVersion(NativeGameLib.GLESVersion());
			setRenderer(this);
		}

		public GLSurfaceView getSurfaceView()
		{
			return this;
		}

		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
			mGameManager.onSurfaceCreated(gl, config);
		}

		public void onSurfaceChanged(GL10 gl, int width, int height)
		{
			mGameManager.onSurfaceChanged(gl, width, height);
		}

		public void onDrawFrame(GL10 gl)
		{
			mGameManager.Render(gl);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sActivity = this;
		Advertising.activity = this;
		PushServiceUtilities.activity = this;

		// GameManager is created before the view because the renderer forwards straight to
		// mGameManager once the GL thread starts.
		mGameManager = new GameManager(getApplicationContext(), this);
		mView = new MortarView(this);
		setContentView(mView);

		mMotionInputHandler = new MotionInputHandler();
		mAndroidGameControllerManager = new AndroidGameControllerManager(this);
		mMogaController = new MogaController(this);

		CompetitionAPI.initSDKContext(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		NativeGameLib.onPause();
		SoundStateManager.onPause();
		mView.onPause();
		mMogaController.onPause();
		mAndroidGameControllerManager.onPause();
		Provider_AdColonyBackend.onPause();
		Provider_VungleBackend.onPause();
		// Only a finishing activity saves, so a pause for another app or a rotation does not.
		if (isFinishing())
		{
			NativeGameLib.saveOnExit();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mView.onResume();
		mMogaController.onResume();
		mAndroidGameControllerManager.onResume();
		Provider_AdColonyBackend.onResume(this);
		Provider_VungleBackend.onResume(this);
	}

	@Override
	protected void onDestroy()
	{
		mMogaController.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Down and up both go to GameManager. Returning true without calling super consumes every
		// key, so Activity's default back handling never runs.
		mGameManager.RegisterKeyEvent(event);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		mGameManager.RegisterKeyEvent(event);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// One native call per pointer, all with the event's unmasked action and shared time; two
		// fingers give calls with indices 0 and 1. For a second finger's down or up, getAction()
		// also carries the pointer index bits.
		for (int i = 0; i < event.getPointerCount(); ++i)
		{
			NativeGameLib.touchEvent(event.getAction(), event.getEventTime(), i, event.getX(i), event.getY(i), event.getPressure(i), event.getSize(i));
		}
		return true;
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		mMotionInputHandler.onMotionEvent(event);
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
		{
			NativeGameLib.onFocusRetrieved();
			mMotionInputHandler.onFocusRetrieved();
		}
		else
		{
			NativeGameLib.onFocusLost();
			mMotionInputHandler.onFocusLost();
		}
	}

	/**
	 * The answer of the licensing service goes to native code, which decides what an unlicensed
	 * install may do.
	 */
	public void doLicenseCheck()
	{
		new LicenseChecker(this).checkAccess(new LicenseCheckerCallback()
		{
			public void allow()
			{
				NativeGameLib.SetAppLicensed(true);
			}

			public void dontAllow()
			{
				NativeGameLib.SetAppLicensed(false);
			}
		});
	}

	public void shutdownApp()
	{
		finish();
	}

	public void restartApp()
	{
		// Starts a fresh instance and then finishes this one; the new onCreate sets the statics
		// again.
		startActivity(new Intent(this, MortarGameActivity.class));
		finish();
	}

	public void UpdateDialog(final String marketplace)
	{
		new AlertDialog.Builder(this)
			.setMessage("A new version of the game is available.")
			.setPositiveButton("Update", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// marketplace is parsed as a URI and opened by whatever app handles
					// ACTION_VIEW; Later has no listener and just closes the dialog.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketplace)));
				}
			})
			.setNegativeButton("Later", null)
			.show();
	}
}
