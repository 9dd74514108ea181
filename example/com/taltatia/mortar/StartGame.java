/*
 * Drives the game activity and its renderer by hand under Robolectric, with one frame before a key
 * press and two after, then prints every call the engine recorded, in order.
 */
package com.taltatia.mortar;

import android.view.KeyEvent;

import com.taltatia.engine.Engine;
import com.taltatia.engine.GL;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android and the GL host would: the launcher activity through create, start
 * and resume, an 800x480 surface, a few frames and one key press, then prints what the engine
 * received, one call a line.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame
{
	@Test
	public void start()
	{
		MortarGameActivity activity = Robolectric.buildActivity(MortarGameActivity.class).create().start().resume().get();
		GL10 gl = GL.create();
		// The renderer callbacks run directly on the test thread, and the null config is passed to
		// GameManager untouched.
		activity.mView.onSurfaceCreated(gl, null);
		activity.mView.onSurfaceChanged(gl, 800, 480);
		activity.mView.onDrawFrame(gl);
		// dispatchKeyEvent reaches onKeyDown and onKeyUp, which hand both events to GameManager.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));
		activity.mView.onDrawFrame(gl);
		activity.mView.onDrawFrame(gl);
		for (String call : Engine.calls())
		{
			System.out.println(call);
		}
	}
}
