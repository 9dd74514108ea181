/*
 * Drives MortarGameActivity under Robolectric and checks its traffic with the engine through
 * Engine's call log. Tests act as the GL host by calling the view's surface and frame callbacks by
 * hand. They set Engine's static flags to steer what the engine answers. They match the log with
 * assertCalls, which allows other calls in between. assertCalls, axes and answer are also used by
 * other test classes of this package.
 */
package com.taltatia.mortar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.taltatia.engine.Engine;
import com.taltatia.engine.GL;

import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MortarGameActivityTest
{
	private final GL10 gl = GL.create();
	private ActivityController<MortarGameActivity> controller;
	private MortarGameActivity activity;

	@Before
	public void setUp()
	{
		controller = Robolectric.buildActivity(MortarGameActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown()
	{
		// UsingOpenSL is static and one test leaves it false, so it is put back for the next test.
		GameManager.UsingOpenSL = true;
	}

	/**
	 * The GL host's part: a surface of 800x480 and one frame.
	 */
	private void startSurface()
	{
		activity.mView.onSurfaceCreated(gl, null);
		activity.mView.onSurfaceChanged(gl, 800, 480);
		activity.mView.onDrawFrame(gl);
	}

	/**
	 * Asserts that the engine received calls starting with these, in this order, from index from.
	 */
	static void assertCalls(int from, String... expected)
	{
		List<String> calls = Engine.calls();
		int at = from;
		for (String call : expected)
		{
			// Scans forward for the first entry that starts with this prefix, so each match must
			// come after the previous one. With a log [a, X(1), b, Y(2)], expecting X( then Y(
			// passes, while Y( then X( fails.
			while (at < calls.size() && !calls.get(at).startsWith(call))
			{
				at++;
			}
			// On failure the message names the missing call and lists the log since from.
			assertTrue(call + " in " + calls.subList(from, calls.size()), at < calls.size());
			at++;
		}
	}

	@Test
	public void firstFrameStartsTheGame()
	{
		startSurface();
		// Nothing reaches the engine before the first frame. Then start-up runs in this order,
		// with SystemInit taking the surface size and the default locale's language, and the first
		// step follows.
		assertCalls(0, "InitFileManager(", "InitOpenSLSoundManager(", "SystemInit(800, 480, " + Locale.getDefault().getLanguage() + ")",
				"SetAppLicensed(false)", "GameInit()", "setupController(0, )", "setupController(3, )", "step()");
		assertTrue(GameManager.UsingOpenSL);
	}

	@Test
	public void refusedOpenSLFallsBackToJavaSound()
	{
		// With OpenSL refused, Java sound is set up after the OpenSL attempt and before
		// SystemInit.
		Engine.openSL = false;
		startSurface();
		assertCalls(0, "InitOpenSLSoundManager(", "InitJavaSoundManager()", "SystemInit(");
		assertFalse(GameManager.UsingOpenSL);
	}

	@Test
	public void resizeAfterStartSendsSystemInit()
	{
		// A size change before the game starts sends no SystemInit; once the game has started,
		// each change sends SystemInit again with the new size.
		activity.mView.onSurfaceChanged(gl, 640, 360);
		assertFalse(Engine.calls().toString().contains("SystemInit"));
		startSurface();
		int from = Engine.calls().size();
		activity.mView.onSurfaceChanged(gl, 480, 800);
		assertCalls(from, "SystemInit(480, 800, ");
	}

	@Test
	public void inputReachesTheEngine()
	{
		startSurface();
		int from = Engine.calls().size();
		// Key events are queued rather than sent on dispatch. The next frame flushes them before
		// step(); 21 is DPAD_LEFT.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		assertFalse(Engine.calls().toString().contains("keyEvent"));
		activity.mView.onDrawFrame(gl);
		assertCalls(from, "keyEvent(21, true, false)", "keyEvent(21, false, false)", "step()");

		// Touch is forwarded at once, with no frame needed. The first three numbers match the
		// event's down time, event time and action.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
		assertCalls(from, "touchEvent(0, 5, 0, 10.0, 20.0, ");

		activity.dispatchGenericMotionEvent(axes(InputDevice.SOURCE_JOYSTICK, MotionEvent.AXIS_X, 0.5f));
		assertCalls(from, "motionEvent(0, 2, 0.5, 0.0)");
		// Losing focus sends onFocusLost, and joystick input is then dropped, so the log still
		// ends with onFocusLost. Regaining focus sends onFocusRetrieved before input flows again.
		controller.windowFocusChanged(false);
		int lost = Engine.calls().size();
		activity.dispatchGenericMotionEvent(axes(InputDevice.SOURCE_JOYSTICK, MotionEvent.AXIS_X, 0.7f));
		assertEquals("[onFocusLost()]", Engine.calls().subList(lost - 1, Engine.calls().size()).toString());
		controller.windowFocusChanged(true);
		activity.dispatchGenericMotionEvent(axes(InputDevice.SOURCE_JOYSTICK, MotionEvent.AXIS_X, 0.7f));
		assertCalls(lost, "onFocusRetrieved()", "motionEvent(0, 2, 0.7, 0.0)");
	}

	/**
	 * Builds a one-pointer ACTION_MOVE event with the given source, reading axisValues as axis and
	 * value pairs. Axis ids travel in the float array and are cast back to int, which holds for
	 * these small constants. An odd count fails on the missing value.
	 */
	static MotionEvent axes(int source, float... axisValues)
	{
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords() };
		for (int i = 0; i < axisValues.length; i += 2)
		{
			coords[0].setAxisValue((int) axisValues[i], axisValues[i + 1]);
		}
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, properties, coords, 0, 0, 1f, 1f, 0, 0, source, 0);
	}

	@Test
	public void pauseAndResumeReachTheEngineAndTheSound()
	{
		startSurface();
		int from = Engine.calls().size();
		// Pausing while the activity is not finishing pauses the engine and the sound but does not
		// save.
		controller.pause();
		assertCalls(from, "onPause()", "pauseAudioSL()");
		assertFalse(Engine.calls().toString().contains("saveOnExit"));
		controller.resume();
		// The surface is created again after resume, as the GL host would do.
		activity.mView.onSurfaceCreated(gl, null);
		assertCalls(from, "onResume()", "resumeAudioSL()");

		activity.finish();
		// Pausing once finish() has been called adds saveOnExit.
		controller.pause();
		assertCalls(from, "saveOnExit()");
	}

	@Test
	public void quitRequestAsksThePlayer()
	{
		startSurface();
		Engine.quit = true;
		// A quit request makes the frame show a confirmation dialog. The answer comes back as
		// confirmQuitRequest: false for the negative button, true for the positive one.
		activity.mView.onDrawFrame(gl);
		answer(DialogInterface.BUTTON_NEGATIVE);
		activity.mView.onDrawFrame(gl);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertCalls(0, "confirmQuitRequest(false)", "confirmQuitRequest(true)");
	}

	static void answer(int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Idling the main looper runs whatever the click posted before the test goes on.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void restartRequestStartsTheGameAfresh()
	{
		startSurface();
		Engine.restart = true;
		// A restart request starts a fresh MortarGameActivity and finishes this one.
		activity.mView.onDrawFrame(gl);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MortarGameActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void stepFalseFinishesTheActivity()
	{
		startSurface();
		assertFalse(activity.isFinishing());
		Engine.step = false;
		// When step() returns false the activity finishes, and later frames send the engine
		// nothing at all.
		activity.mView.onDrawFrame(gl);
		assertTrue(activity.isFinishing());
		int from = Engine.calls().size();
		activity.mView.onDrawFrame(gl);
		assertEquals(from, Engine.calls().size());
	}

	@Test
	public void licenceCheckAnswersFalse()
	{
		// In this environment the check leaves the app unlicensed.
		activity.doLicenseCheck();
		assertFalse(NativeGameLib.GetIsAppLicensed());
	}

	@Test
	public void updateDialogOpensTheMarketplace() throws Exception
	{
		// ShowUpdateDialog is private and static, so it is reached by reflection and invoked with
		// a null receiver. Its positive button opens the given address with ACTION_VIEW.
		java.lang.reflect.Method show = HBSupport.class.getDeclaredMethod("ShowUpdateDialog", String.class);
		show.setAccessible(true);
		show.invoke(null, "market://details?id=com.taltatia.mortar");
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.taltatia.mortar", view.getDataString());
	}
}
