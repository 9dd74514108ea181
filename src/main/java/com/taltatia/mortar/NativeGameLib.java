/*
 * Bridges Java to the native game library, which is loaded in the static initializer. Most
 * wrappers call their private native counterpart inside a block synchronized on one shared lock,
 * so those calls from different threads run one at a time. Input events, GL queries, the splash
 * draw and the quit and restart queries skip the lock. PushReceived also records the push bundle
 * in PushServiceUtilities before notifying native code.
 */
package com.taltatia.mortar;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class NativeGameLib
{
    /**
     * The single lock shared by every synchronized wrapper; it is set once in the static block and
     * exposed through GetSyncObj.
     */
    private static Object sSyncObj;

    /**
     * The library loads before the lock exists. A load failure is only logged and returns false,
     * so class initialization still succeeds, and the problem shows up later as an
     * UnsatisfiedLinkError on the first native call.
     */
    static
    {
        TryLoadGameLibrary();
        sSyncObj = new Object();
    }

    /**
     * The name has no "lib" prefix or ".so" suffix, so "mortargame" loads libmortargame.so. Only
     * UnsatisfiedLinkError is caught and turned into false; any other throwable from
     * System.loadLibrary still propagates.
     */
    public static boolean TryLoadLibrary(String name)
    {
        boolean ret = false;
        
        try
        {
            Log.i("JNI", "Trying to load lib" + name + ".so");
            System.loadLibrary(name);
            ret = true;
        }
        catch (UnsatisfiedLinkError e)
        {
            Log.e("JNI", "WARNING: Could not load lib" + name + ".so");
            Log.e("JNI", "Reason: " + e.getMessage());
            ret = false;
        }
        return ret;
    }

    public static boolean TryLoadGameLibrary()
    {
        
        boolean ret = TryLoadLibrary("mortargame");
        Log.v("taltatia.Mortar", "Loading native lib, result: " + ret);
        return ret;
    }

    /**
     * Callers can synchronize on this object to keep a sequence of several wrapper calls from
     * interleaving with wrapper calls on other threads.
     */
    public static Object GetSyncObj()
    {
        return sSyncObj;
    }

    public static void SystemInit (int width, int height, String obbPath)
    {
        synchronized(sSyncObj)
        {
            native_SystemInit (width, height, obbPath);
        }
    }

    public static void GameInit()
    {
        synchronized(sSyncObj)
        {
            native_GameInit();
        }
    }

    public static void SetStartupTexture(int[] pixels, int width, int height, boolean skipFade)
    {
        synchronized(sSyncObj)
        {
            native_SetStartupTexture(pixels, width, height, skipFade);
        }
    }

    /**
     * This call and DrawSplashQuad take no lock, so they do not wait for a step that is running on
     * another thread.
     */
    public static int GLESVersion()
    {
        return native_GLESVersion();
    }

    public static void DrawSplashQuad()
    {
        native_DrawSplashQuad();
    }

    /**
     * The lock is held for the whole native step, so every other synchronized wrapper blocks until
     * the step returns.
     */
    public static boolean step()
    {
        synchronized(sSyncObj)
        {
            return native_step();
        }
    }

    public static void InitFileManager(String apkPath, String obbPath, String packageName, boolean isLowFileSpace)
    {
        synchronized(sSyncObj)
        {
            native_InitFileManager(apkPath, obbPath, packageName, isLowFileSpace);
        }
    }

    public static void LaunchedFromUrl(String url)
    {
        synchronized(sSyncObj)
        {
            native_LaunchedFromUrl(url);
        }
    }

    public static boolean InitOpenSLSoundManager(AssetManager assetManager)
    {
        synchronized(sSyncObj)
        {
            return native_InitOpenSLSoundManager(assetManager);
        }
    }

    /**
     * Decided purely in Java without calling native code: false only when Build.MANUFACTURER
     * equals "LENOVO" ignoring case, true for every other value.
     */
    public static boolean SupportsOpenSL()
    {
        return Build.MANUFACTURER.compareToIgnoreCase("LENOVO") != 0;
    }

    public static void InitJavaSoundManager()
    {
        synchronized(sSyncObj)
        {
            native_InitJavaSoundManager();
        }
    }

    /**
     * The three input wrappers call native code without the lock, so input delivery never waits on
     * a running step; MotionInputHandler sends its controller axes through motionEvent.
     */
    public static void touchEvent(int action, long time, int pointerIndex, float x, float y, float pressure, float size)
    {
        native_touchEvent(action, time, pointerIndex, x, y, pressure, size);
    }

    public static void keyEvent(int keyCode, boolean keyDown, boolean repeat)
    {
        native_keyEvent(keyCode, keyDown, repeat);
    }

    public static void motionEvent(int controllerId, int axis, float x, float y)
    {
        native_motionEvent(controllerId, axis, x, y);
    }

    public static void setupController(int controllerId, String product)
    {
        synchronized(sSyncObj)
        {
            native_setupController(controllerId, product);
        }
    }

    public static void onPause()
    {
        synchronized(sSyncObj)
        {
            native_onPause();
        }
    }

    public static void onResume()
    {
        synchronized(sSyncObj)
        {
            native_onResume();
        }
    }

    public static void onFocusRetrieved()
    {
        synchronized(sSyncObj)
        {
            native_onFocusRetrieved();
        }
    }

    public static void onFocusLost()
    {
        synchronized(sSyncObj)
        {
            native_onFocusLost();
        }
    }

    public static void pauseAudioSL()
    {
        synchronized(sSyncObj)
        {
            native_pauseAudioSL();
        }
    }

    public static void resumeAudioSL()
    {
        synchronized(sSyncObj)
        {
            native_resumeAudioSL();
        }
    }

    public static void saveOnExit()
    {
        synchronized(sSyncObj)
        {
            native_saveOnExit();
        }
    }

    /**
     * Text and the selection and composition indices pass through unchanged; their ranges are not
     * checked here.
     */
    public static void keyboardUpdateText(String text, int selectionStart, int selectionEnd, int compositionStart, int compositionEnd)
    {
        synchronized(sSyncObj)
        {
            native_keyboardUpdateText(text, selectionStart, selectionEnd, compositionStart, compositionEnd);
        }
    }

    public static boolean keyboardProcessDone()
    {
        synchronized(sSyncObj)
        {
            return native_keyboardProcessDone();
        }
    }

    public static void keyboardProcessCancelled()
    {
        synchronized(sSyncObj)
        {
            native_keyboardProcessCancelled();
        }
    }

    public static void nextAdvertisingNetworkFullscreen()
    {
        synchronized(sSyncObj)
        {
            native_nextAdvertisingNetworkFullscreen();
        }
    }

    public static void nextAdvertisingNetworkBanner()
    {
        synchronized(sSyncObj)
        {
            native_nextAdvertisingNetworkBanner();
        }
    }

    public static void locationCallback(double altitude, double longitude)
    {
        synchronized(sSyncObj)
        {
            native_locationCallback(altitude, longitude);
        }
    }

    public static void userRewardPointsCallback(int points)
    {
        synchronized(sSyncObj)
        {
            native_userRewardPointsCallback(points);
        }
    }

    public static void userRewardSubmittedCallback(int isSubmitSuccess)
    {
        synchronized(sSyncObj)
        {
            native_userRewardSubmittedCallback(isSubmitSuccess);
        }
    }

    /**
     * Each settings accessor takes the lock separately, so a read followed by setSettingValue is
     * not atomic unless the caller holds GetSyncObj across both calls.
     */
    public static int getSettingValue(String setting)
    {
        synchronized(sSyncObj)
        {
            return native_getSettingValue(setting);
        }
    }

    public static int getSettingControl(String setting)
    {
        synchronized(sSyncObj)
        {
            return native_getSettingControl(setting);
        }
    }

    public static String getSettingDescription(String setting)
    {
        synchronized(sSyncObj)
        {
            return native_getSettingDescription(setting);
        }
    }

    public static boolean setSettingValue(String setting, int value)
    {
        synchronized(sSyncObj)
        {
            return native_setSettingValue(setting, value);
        }
    }

    public static boolean canShowNotification()
    {
        synchronized(sSyncObj)
        {
            return native_canShowNotification();
        }
    }

    public static void displayNotification(String text, int interval_seconds)
    {
        synchronized(sSyncObj)
        {
            native_displayNotification(text, interval_seconds);
        }
    }

    public static void SetAppLicensed(boolean islicensed)
    {
        synchronized(sSyncObj)
        {
            native_SetAppLicensed(islicensed);
        }
    }

    public static boolean GetIsAppLicensed()
    {
        synchronized(sSyncObj)
        {
            return native_GetIsAppLicensed();
        }
    }

    /**
     * The quit and restart queries are also unlocked, so they can be polled while another thread
     * holds the lock.
     */
    public static boolean gameRequestedQuit()
    {
        return native_gameRequestedQuit();
    }

    public static boolean gameRequestedRestart()
    {
        return native_gameRequestedRestart();
    }

    public static void confirmQuitRequest(boolean allowQuit)
    {
        synchronized(sSyncObj)
        {
            native_confirmQuitRequest(allowQuit);
        }
    }

    public static void PushRegisterSuccess(String str)
    {
        synchronized(sSyncObj)
        {
            native_PushRegisterSuccess(str);
        }
    }

    /**
     * The bundle itself is never handed to native code. It is stored in
     * PushServiceUtilities.lastBundle, outside the lock, and the Extract methods there read its
     * fields; only the background flag crosses the native boundary.
     */
    public static void PushReceived(Bundle bundle, boolean fromBackground)
    {
        PushServiceUtilities.lastBundle = bundle;
        synchronized(sSyncObj)
        {
            native_PushReceived(fromBackground);
        }
    }

    /**
     * The private natives are reachable only through the wrappers above, except
     * native_threadEntry, which is public and has no wrapper.
     */
    private static native void native_SystemInit(int width, int height, String obbPath);

    private static native void native_GameInit();

    private static native void native_SetStartupTexture(int[] pixels, int width, int height, boolean skipFade);

    private static native int native_GLESVersion();

    private static native void native_DrawSplashQuad();

    private static native boolean native_step();

    private static native void native_touchEvent(int action, long time, int pointerIndex, float x, float y, float pressure, float size);

    private static native void native_keyEvent(int keyCode, boolean keyDown, boolean repeat);

    private static native void native_motionEvent(int controllerId, int axis, float x, float y);

    public static native void native_threadEntry(int id);

    private static native void native_InitFileManager(String apkPath, String obbPath, String packageName, boolean isLowFileSpace);

    private static native void native_LaunchedFromUrl(String url);

    private static native boolean native_InitOpenSLSoundManager(AssetManager assetManager);

    private static native void native_InitJavaSoundManager();

    private static native void native_setupController(int controllerId, String product);

    private static native void native_onPause();

    private static native void native_onResume();

    private static native void native_onFocusRetrieved();

    private static native void native_onFocusLost();

    private static native void native_pauseAudioSL();

    private static native void native_resumeAudioSL();

    private static native void native_saveOnExit();
    
    private static native void native_keyboardUpdateText(String str, int start, int end, int compStart, int compEnd);
    
    private static native boolean native_keyboardProcessDone();
    
    private static native void native_keyboardProcessCancelled();
    
    private static native void native_nextAdvertisingNetworkFullscreen();
    
    private static native void native_nextAdvertisingNetworkBanner();
    
    private static native void native_locationCallback(double altitude, double longitude);
    
    private static native void native_userRewardPointsCallback(int points);
    
    private static native void native_userRewardSubmittedCallback(int isSubmitSuccess);

    private static native int native_getSettingValue(String setting);

    private static native int native_getSettingControl(String setting);

    private static native String native_getSettingDescription(String setting);

    private static native boolean native_setSettingValue(String setting, int value);
    
    private static native boolean native_canShowNotification();
    
    private static native void native_displayNotification(String text, int interval_seconds);

    private static native void native_SetAppLicensed(boolean islicensed);

    private static native boolean native_GetIsAppLicensed();

    private static native boolean native_gameRequestedQuit();

    private static native boolean native_gameRequestedRestart();

    private static native void native_confirmQuitRequest(boolean allowQuit);

    private static native void native_PushRegisterSuccess(String deviceToken);

    private static native void native_PushReceived(boolean fromBackground);
}
