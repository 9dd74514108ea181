/*
 * Checks how the activity turns controllers into engine calls, read as strings from Engine's call
 * log. Each test notes the log length first and compares only what was logged after it, so calls
 * made during activity setup never count. Android devices are registered on Robolectric's input
 * manager before the add or remove callback is invoked. The MOGA controller's events only arrive
 * once the main looper is idled.
 */
package com.taltatia.mortar;

import static com.taltatia.mortar.MortarGameActivityTest.assertCalls;
import static com.taltatia.mortar.MortarGameActivityTest.axes;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.bda.controller.Controller;
import com.bda.controller.KeyEvent;
import com.taltatia.engine.Engine;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControllersTest
{
	private MortarGameActivity activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(MortarGameActivity.class).setup().get();
	}

	/**
	 * Returns the log entries from index from to the end, for instance an empty list when nothing
	 * was logged since.
	 */
	private List<String> callsSince(int from)
	{
		List<String> calls = Engine.calls();
		return calls.subList(from, calls.size());
	}

	private InputDevice addDevice(int id, String name, int sources)
	{
		InputDevice device = new InputDevice.Builder().setId(id).setName(name).setSources(sources).build();
		InputManager inputManager = (InputManager) MortarApplication.getContext().getSystemService(Context.INPUT_SERVICE);
		// Registering the device on the shadow makes it visible to the input manager's device
		// queries.
		shadowOf(inputManager).addInputDevice(device);
		return device;
	}

	@Test
	public void gamepadsTakeSlotsAndDeviceChangesAnnounceThemAgain()
	{
		addDevice(7, "Pad One", InputDevice.SOURCE_GAMEPAD);
		addDevice(8, "Keyboard", InputDevice.SOURCE_KEYBOARD);
		addDevice(9, "Pad With Keys", InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_KEYBOARD);
		int from = Engine.calls().size();
		// Every add re-announces all four slots as setupController calls for 0 to 3, with an empty
		// name for unused slots. Only pure gamepads get a slot here: the keyboard (8) and the
		// gamepad that is also a keyboard (9) are both left out, even though 9 is the device just
		// added.
		activity.mAndroidGameControllerManager.onInputDeviceAdded(9);
		assertEquals("[setupController(0, Pad One), setupController(1, ), setupController(2, ), setupController(3, )]",
				callsSince(from).toString());

		addDevice(10, "Stick Two", InputDevice.SOURCE_JOYSTICK);
		from = Engine.calls().size();
		// A joystick-only source counts too, and it fills the first free slot, 1.
		activity.mAndroidGameControllerManager.onInputDeviceAdded(10);
		assertEquals("[setupController(0, Pad One), setupController(1, Stick Two), setupController(2, ), setupController(3, )]",
				callsSince(from).toString());

		InputManager inputManager = (InputManager) MortarApplication.getContext().getSystemService(Context.INPUT_SERVICE);
		shadowOf(inputManager).removeInputDevice(7);
		from = Engine.calls().size();
		// Removing device 7 repacks the slots instead of leaving a hole, so Stick Two moves from
		// slot 1 to slot 0.
		activity.mAndroidGameControllerManager.onInputDeviceRemoved(7);
		assertEquals("[setupController(0, Stick Two), setupController(1, ), setupController(2, ), setupController(3, )]",
				callsSince(from).toString());
	}

	@Test
	public void motionInputSendsTriggersAndTheLargerOfEachStickSource()
	{
		int from = Engine.calls().size();
		// Values come in axis and value pairs. Indexes 0 and 1 are the triggers, each with 0.0 as
		// its second value. Index 2 takes, per axis, whichever of the stick and hat readings has
		// the larger magnitude: X 0.2 loses to HAT_X -1, and Y 0.5 beats HAT_Y 0.25. Index 3 pairs
		// RX with Z and RY with RZ, giving 0.5 (a tie) and 0.75 over -0.25.
		activity.dispatchGenericMotionEvent(axes(InputDevice.SOURCE_JOYSTICK,
				MotionEvent.AXIS_LTRIGGER, 0.25f, MotionEvent.AXIS_RTRIGGER, 1f,
				MotionEvent.AXIS_X, 0.2f, MotionEvent.AXIS_HAT_X, -1f, MotionEvent.AXIS_Y, 0.5f, MotionEvent.AXIS_HAT_Y, 0.25f,
				MotionEvent.AXIS_RX, 0.5f, MotionEvent.AXIS_Z, 0.5f, MotionEvent.AXIS_RY, -0.25f, MotionEvent.AXIS_RZ, 0.75f));
		assertEquals("[motionEvent(0, 0, 0.25, 0.0), motionEvent(0, 1, 1.0, 0.0), motionEvent(0, 2, -1.0, 0.5), motionEvent(0, 3, 0.5, 0.75)]",
				callsSince(from).toString());

		from = Engine.calls().size();
		// A mouse source is ignored entirely, so nothing is logged.
		activity.dispatchGenericMotionEvent(axes(InputDevice.SOURCE_MOUSE, MotionEvent.AXIS_X, 0.5f));
		assertEquals("[]", callsSince(from).toString());
	}

	@Test
	public void mogaAnnouncesItselfAndForwardsButtonsAndAxes()
	{
		Controller moga = activity.mMogaController.mController;
		int from = Engine.calls().size();
		// Events are posted to the listener's handler, so the connection is only announced after
		// the main looper idles. MOGA takes slot 4, after the four Android slots, and connecting
		// again with pro true renames it.
		moga.connect(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[setupController(4, Moga Controller)]", callsSince(from).toString());
		from = Engine.calls().size();
		moga.connect(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[setupController(4, Moga Pro Controller)]", callsSince(from).toString());

		from = Engine.calls().size();
		// Buttons reach the engine as Android key codes: A is 96 and DPAD_RIGHT is 22. BUTTON_C,
		// given as an android.view code, arrives as 0.
		moga.press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
		moga.press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
		moga.press(KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BUTTON_C);
		moga.move(com.bda.controller.MotionEvent.AXIS_RTRIGGER, 0.5f);
		// Each idled move sends all four axis groups at once, built from the controller's current
		// values. That is why the second burst still carries the right trigger's 0.5 beside the
		// new left stick X of -1.
		shadowOf(Looper.getMainLooper()).idle();
		moga.move(com.bda.controller.MotionEvent.AXIS_X, -1f);
		shadowOf(Looper.getMainLooper()).idle();
		assertCalls(from, "keyEvent(96, true, false)", "keyEvent(22, false, false)", "keyEvent(0, true, false)",
				"motionEvent(0, 0, 0.0, 0.0)", "motionEvent(0, 1, 0.5, 0.0)", "motionEvent(0, 2, 0.0, 0.0)", "motionEvent(0, 3, 0.0, 0.0)",
				"motionEvent(0, 0, 0.0, 0.0)", "motionEvent(0, 1, 0.5, 0.0)", "motionEvent(0, 2, -1.0, 0.0)", "motionEvent(0, 3, 0.0, 0.0)");
	}
}
