// Stand-in for the MOGA controller SDK's motion event. Axes take the values of
// android.view.MotionEvent; their values are read from the Controller.
package com.bda.controller;

public class MotionEvent {
    public static final int AXIS_X = android.view.MotionEvent.AXIS_X;
    public static final int AXIS_Y = android.view.MotionEvent.AXIS_Y;
    public static final int AXIS_Z = android.view.MotionEvent.AXIS_Z;
    public static final int AXIS_RZ = android.view.MotionEvent.AXIS_RZ;
    public static final int AXIS_LTRIGGER = android.view.MotionEvent.AXIS_LTRIGGER;
    public static final int AXIS_RTRIGGER = android.view.MotionEvent.AXIS_RTRIGGER;
}
