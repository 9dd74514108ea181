/*
 * Connects a MOGA controller to the native game. The constructor gets the Controller singleton,
 * initialises it and registers a listener whose callbacks run through a Handler of the
 * constructing thread. Buttons, axes and connection changes go to NativeGameLib. Presence is
 * reported through ForceControllerEvent on resume, after game init and on connect or disconnect.
 * The owning activity must forward onPause, onResume and onDestroy.
 */
package com.taltatia.mortar;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bda.controller.Controller;
import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;

public class MogaController {
	Controller mController = null;
	private Activity mActivity = null;
	private boolean[] mConnected = new boolean[kMaxControllers];
    /**
     * Controller id given to the native side for the MOGA pad.
     */
    private static final int kMogaControllerIdStart = 4;
    private static final int kMaxControllers = 4;

	public MogaController(Activity activity) {
	    mActivity = activity;
	    mController = Controller.getInstance(mActivity);
	    mController.init();
	    // new Handler() binds to the calling thread's Looper, so the constructing thread must have
	    // one, and listener callbacks run on that thread.
	    mController.setListener(new MogaControllerListener(), new Handler());
	}
	
	// Reports the controller to the native side if one is present.
	private void ForceControllerEvent() {
	    // Native setupController is called only when info is nonzero; a zero result sends nothing
	    // to native.
	    int info = mController.getInfo(2);
	    int productVersion = mController.getState(StateEvent.STATE_CURRENT_PRODUCT_VERSION);
	    String name = "Moga Controller";
	    // Product version 1 selects the Pro name; any other value keeps the default name.
	    if (productVersion == 1) {
	        name = "Moga Pro Controller";
	    }
	    if (info != 0) {
	        NativeGameLib.setupController(kMogaControllerIdStart, name);
	    }
	}
	
	public void onDestroy() {
		if (mController != null) {
			mController.exit();
		}
	}
	
    public void onPause() {
    	if (mController != null) {
    		mController.onPause();
    	}
    }
    
	public void onResume() {
		if (mController != null) {
			mController.onResume();
			ForceControllerEvent();
		}
	}
	
	public void onPostGameInit() {
		if (mController != null) {
			ForceControllerEvent();
		}
	}
	
	
	
	class MogaControllerListener implements ControllerListener {
    	@Override
    	public void onKeyEvent(KeyEvent event) {
    		int keyMapped;
    		switch(event.getKeyCode()) {
    		case KeyEvent.KEYCODE_BUTTON_A: keyMapped = KeyEvent.KEYCODE_BUTTON_A; break;
            case KeyEvent.KEYCODE_BUTTON_B: keyMapped = KeyEvent.KEYCODE_BUTTON_B; break;
            case KeyEvent.KEYCODE_BUTTON_X: keyMapped = KeyEvent.KEYCODE_BUTTON_X; break;
            case KeyEvent.KEYCODE_BUTTON_Y: keyMapped = KeyEvent.KEYCODE_BUTTON_Y; break;
            case KeyEvent.KEYCODE_BUTTON_L1: keyMapped = KeyEvent.KEYCODE_BUTTON_L1; break;
            case KeyEvent.KEYCODE_BUTTON_R1: keyMapped = KeyEvent.KEYCODE_BUTTON_R1; break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL: keyMapped = KeyEvent.KEYCODE_BUTTON_THUMBL; break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR: keyMapped = KeyEvent.KEYCODE_BUTTON_THUMBR; break;
            case KeyEvent.KEYCODE_BUTTON_START: keyMapped = KeyEvent.KEYCODE_BUTTON_START; break;
            case KeyEvent.KEYCODE_BUTTON_SELECT: keyMapped = KeyEvent.KEYCODE_BUTTON_SELECT; break;
    		case KeyEvent.KEYCODE_DPAD_UP: keyMapped = KeyEvent.KEYCODE_DPAD_UP; break;
    		case KeyEvent.KEYCODE_DPAD_DOWN: keyMapped = KeyEvent.KEYCODE_DPAD_DOWN; break;
    		case KeyEvent.KEYCODE_DPAD_LEFT: keyMapped = KeyEvent.KEYCODE_DPAD_LEFT; break;
    		case KeyEvent.KEYCODE_DPAD_RIGHT: keyMapped = KeyEvent.KEYCODE_DPAD_RIGHT; break;
    		default: keyMapped = 0; break;
    		}

            NativeGameLib.keyEvent(keyMapped, (event.getAction() == KeyEvent.ACTION_DOWN), false);
    	}

        @Override
        public void onMotionEvent(MotionEvent event)
        {

            // Reads current axis values from the controller, not from the event, so every motion
            // callback sends the full state.
            float axisX_l = mController.getAxisValue(MotionEvent.AXIS_X);
            float axisY_l = mController.getAxisValue(MotionEvent.AXIS_Y);
            float axisX_r = mController.getAxisValue(MotionEvent.AXIS_Z);
            float axisY_r = mController.getAxisValue(MotionEvent.AXIS_RZ);
            float l2 = mController.getAxisValue(MotionEvent.AXIS_LTRIGGER);
            float r2 = mController.getAxisValue(MotionEvent.AXIS_RTRIGGER);

            // Sends four native events on pad 0, channels 0-3; the triggers carry their value in x
            // with y fixed at 0.
            NativeGameLib.motionEvent(0, 0, l2, 0.0f); // LT
            NativeGameLib.motionEvent(0, 1, r2, 0.0f); // RT
            NativeGameLib.motionEvent(0, 2, axisX_l, axisY_l); // LHS X and Y
            NativeGameLib.motionEvent(0, 3, axisX_r, axisY_r); // RHS X and Y

        }
    	
    	@Override
    	public void onStateEvent(StateEvent event)
    	{
    	    switch (event.getState()) {
    	    case StateEvent.STATE_CONNECTION:
    			switch (event.getAction()) {
    			case StateEvent.ACTION_CONNECTED:
    				Log.d("taltatia.Mortar", "MOGA Connected");
    				// Both connect and disconnect re-run ForceControllerEvent, so the native side
    				// hears of the current state either way.
    				ForceControllerEvent();
    				break;
    			case StateEvent.ACTION_DISCONNECTED:
    				Log.d("taltatia.Mortar", "MOGA Disconnected");
    				ForceControllerEvent();
    				break;
    			case StateEvent.ACTION_CONNECTING:
    				Log.d("taltatia.Mortar", "MOGA Trying to connect");
    				break;
    			}
    	    	break;
    	    case StateEvent.STATE_CURRENT_PRODUCT_VERSION:
    	    	break;
    	    }
    	}
	}
}
