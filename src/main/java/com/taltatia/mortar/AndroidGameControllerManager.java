package com.taltatia.mortar;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.input.InputManager;
import android.util.Log;
import android.view.InputDevice;

import java.util.ArrayList;

/**
 * Keeps the native controller slots in step with connected gamepads. Every device add, device
 * removal, resume and post-init re-runs the full scan rather than tracking single devices.
 */
public class AndroidGameControllerManager implements InputManager.InputDeviceListener {

	private static final int mMaxControllers = 4;

	private Activity mActivity = null;
	private int[] mConnectedDeviceIds = new int[mMaxControllers];
	private InputManager mInputManager = null;

	public AndroidGameControllerManager(Activity activity) {
		mActivity = activity;

		mInputManager = (InputManager) MortarApplication.getContext()
				.getSystemService(Context.INPUT_SERVICE);
		if (mInputManager != null) {
			mInputManager.registerInputDeviceListener(this, null);
		}

		// The first scan gives the native side slots 0 to 3 before any device event arrives.
		ForceControllerEvent();
	}

	/**
	 * Re-announces every slot from scratch. Matching devices take player IDs 0, 1, 2 and so on in
	 * getDeviceIds order, and empty names fill the rest up to mMaxControllers. With two pads,
	 * native gets (0,a), (1,b), (2,""), (3,""). More than mMaxControllers matching devices each
	 * still get an ID, and the fill loop then adds none.
	 */
	private void ForceControllerEvent() {
		int playerID = 0;

		ArrayList<Integer> devices = new ArrayList<Integer>();

		for (int id : InputDevice.getDeviceIds()) {

			InputDevice dev = InputDevice.getDevice(id);
			int sources = dev.getSources();

			// Only gamepads and joysticks are treated as controllers
			if (((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD)
					|| ((sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK)) {
				Log.i("taltatia.Mortar", "Sources is: " + sources
						+ ", isVirtual is: " + dev.isVirtual());

				// check the device was not already added
				if (!devices.contains(id)) {
					devices.add(id);

					String device = InputDevice.getDevice(id).getName();
					Log.i("taltatia.Mortar", "Gamepad controller name is: " + device);

					// For Broadcom devices, prefer the name from the Bluetooth pairing list
					String bluetoothName = device;
					if (device.contains("Broadcom")) {
						String bsName = getBackupBluetoothName();
						if (bsName != "")
							bluetoothName = bsName;
					}

					// This check runs after the id is recorded, so a skipped device takes no
					// player ID.
					if (sources == 1281) {
						Log.i("taltatia.Mortar", "Controller ignored: " + bluetoothName);
						continue;
					}

					// our own java side setup controller to native side
					NativeGameLib.setupController(playerID, bluetoothName);

					playerID++;
				}
			}
		}

		// if playerID is still less than 4 for the rest of the valid player IDs
		//	forcibly add dummy controllers
		while (playerID < mMaxControllers) {
			// An empty name marks a slot with no device behind it.
			NativeGameLib.setupController(playerID, "");
			playerID++;
		}
	}

	/**
    * @return name of the first paired Bluetooth device whose name contains
    *         "Samsung", or an empty string if there is none
    */
	public String getBackupBluetoothName() {
		try{
			BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
			for (BluetoothDevice dev : bt.getBondedDevices()) {
				if (dev.getName().contains("Samsung"))
					return dev.getName();
			}
		}
		catch(Exception ex){
			Log.i("taltatia.Mortar", ex.toString());
		}
		return "";
	}

	public void onPause() {
		if (mInputManager != null) {
			mInputManager.unregisterInputDeviceListener(this);
		}
	}

	public void onResume() {
		if (mInputManager != null) {
			mInputManager.registerInputDeviceListener(this, null);
		}
		ForceControllerEvent();
	}

	public void onPostGameInit() {
		ForceControllerEvent();
	}

	@Override
	public void onInputDeviceAdded(int deviceId) {
		ForceControllerEvent();

		Log.v("taltatia.Mortar", "onInputDeviceAdded called, id is: " + deviceId);
	}

	/**
	 * Changes are ignored and trigger no rescan.
	 */
	@Override
	public void onInputDeviceChanged(int deviceId) {

	}

	@Override
	public void onInputDeviceRemoved(int deviceId) {
		ForceControllerEvent();

		Log.v("taltatia.Mortar", "onInputDeviceRemoved called, id is: " + deviceId);
	}
}
