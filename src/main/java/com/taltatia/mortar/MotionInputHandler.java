/*
 * Forwards game-controller motion to native code as four axis reports for controller 0, and drops
 * every event while the focus flag is off. Pointer events from touch or mouse are ignored. For
 * each stick, the code reads two axis pairs and keeps whichever value has the larger magnitude per
 * axis. The two focus methods only flip the flag and log the change.
 */
package com.taltatia.mortar;

import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;

public class MotionInputHandler
{
    /**
     * Starts true, so events are forwarded before any focus callback arrives; while false,
     * onMotionEvent does nothing at all.
     */
    protected boolean hasFocus = true;

    public void onMotionEvent(MotionEvent event)
    {
        if(hasFocus)
        {
            // Only sources without the pointer class bit count as controller input, so touchscreen
            // and mouse motion never reaches the axis reports below.
            if((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) == 0)
            {
                // Triggers go out as axes 0 and 1 with the unused y fixed at 0.
                NativeGameLib.motionEvent(0, 0, event.getAxisValue(MotionEvent.AXIS_LTRIGGER), 0);
                NativeGameLib.motionEvent(0, 1, event.getAxisValue(MotionEvent.AXIS_RTRIGGER), 0);
                
                float maxLeftX = 0;
                float maxLeftY = 0;
                final int[][] dpadAxes = new int[][]{
                        new int[]{MotionEvent.AXIS_X, MotionEvent.AXIS_Y},
                        new int[]{MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y}
                };
                // Each axis is reduced on its own, so x and y may come from different pairs; for
                // example, AXIS_X 0.2 with HAT_X -1.0 gives maxLeftX -1.0. Because the comparison
                // is strict, a tie keeps the earlier value, and a pair reading 0 never replaces
                // anything.
                for(int scale_num = 0; scale_num < dpadAxes.length; ++scale_num)
                {
                    int[] axes = dpadAxes[scale_num];
                    float x = event.getAxisValue(axes[0]);
                    float y = event.getAxisValue(axes[1]);
                    if(Math.abs(x) > Math.abs(maxLeftX))
                    {
                        maxLeftX = x;
                    }
                    if(Math.abs(y) > Math.abs(maxLeftY))
                    {
                        maxLeftY = y;
                    }
                }
                
                float maxHatX = 0;
                float maxHatY = 0;
                // The second stick uses the same largest-magnitude rule over RX/RY and Z/RZ.
                final int[][] hatAxes = new int[][]{
                        new int[]{MotionEvent.AXIS_RX, MotionEvent.AXIS_RY},
                        new int[]{MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ}
                };
                for(int scale_num = 0; scale_num < hatAxes.length; ++scale_num)
                {
                    int[] axes = hatAxes[scale_num];
                    float x = event.getAxisValue(axes[0]);
                    float y = event.getAxisValue(axes[1]);
                    if(Math.abs(x) > Math.abs(maxHatX))
                    {
                        maxHatX = x;
                    }
                    if(Math.abs(y) > Math.abs(maxHatY))
                    {
                        maxHatY = y;
                    }
                }
                
                // The combined results are reported as axes 2 and 3, always for controller 0.
                NativeGameLib.motionEvent(0, 2, maxLeftX, maxLeftY);
                NativeGameLib.motionEvent(0, 3, maxHatX, maxHatY);
            }
        }
    }

    public void onFocusLost()
    {
        hasFocus = false;
        Log.i("taltatia.Mortar", "Motion has lost focus");
    }

    public void onFocusRetrieved()
    {
        hasFocus = true;
        Log.i("taltatia.Mortar", "Motion has gained focus");
    }
}
