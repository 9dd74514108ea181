// Stand-in for the MOGA controller SDK's Controller. No controller can be had here: none is
// connected until a run's or test's own call connects one, and events reach the listener through
// its handler.
package com.bda.controller;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

public class Controller {
    private static final int INFO_CONNECTED = 2;

    private ControllerListener mListener;
    private Handler mHandler;
    private boolean mConnected = false;
    private boolean mPro = false;
    private final SparseArray<Float> mAxes = new SparseArray<Float>();

    public static Controller getInstance(Context context) {
        return new Controller();
    }

    public void init() {
    }

    public void setListener(ControllerListener listener, Handler handler) {
        mListener = listener;
        mHandler = handler;
    }

    /**
     * 1 for INFO_CONNECTED while a controller is connected, else 0.
     */
    public int getInfo(int info) {
        return (info == INFO_CONNECTED && mConnected) ? 1 : 0;
    }

    /**
     * The product version, STATE_CURRENT_PRODUCT_VERSION: 1 for a connected Pro.
     */
    public int getState(int state) {
        return (state == StateEvent.STATE_CURRENT_PRODUCT_VERSION && mConnected && mPro) ? 1 : 0;
    }

    public float getAxisValue(int axis) {
        return mAxes.get(axis, 0.0f);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void exit() {
        mListener = null;
    }

    // Calls for runs and tests, in place of a device.

    public void connect(boolean pro) {
        mConnected = true;
        mPro = pro;
        deliver(new StateEvent(StateEvent.STATE_CONNECTION, StateEvent.ACTION_CONNECTED));
    }

    public void press(int action, int keyCode) {
        deliver(new KeyEvent(action, keyCode));
    }

    public void move(int axis, float value) {
        mAxes.put(axis, value);
        deliver(new MotionEvent());
    }

    private void deliver(final Object event) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (event instanceof KeyEvent) {
                    mListener.onKeyEvent((KeyEvent) event);
                } else if (event instanceof MotionEvent) {
                    mListener.onMotionEvent((MotionEvent) event);
                } else {
                    mListener.onStateEvent((StateEvent) event);
                }
            }
        });
    }
}
