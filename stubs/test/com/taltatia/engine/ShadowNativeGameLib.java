// Stand-in for the native engine, libmortargame.so: the native methods of NativeGameLib.
package com.taltatia.engine;

import android.content.res.AssetManager;
import com.taltatia.mortar.NativeGameLib;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NativeGameLib.class)
public class ShadowNativeGameLib {
    @Implementation
    protected static void native_SystemInit(int width, int height, String obbPath) {
        Engine.call("SystemInit", width, height, obbPath);
    }

    @Implementation
    protected static void native_GameInit() {
        Engine.call("GameInit");
    }

    @Implementation
    protected static void native_SetStartupTexture(int[] pixels, int width, int height, boolean skipFade) {
        Engine.call("SetStartupTexture", pixels, width, height, skipFade);
    }

    @Implementation
    protected static int native_GLESVersion() {
        Engine.call("GLESVersion");
        return Engine.glesVersion;
    }

    @Implementation
    protected static void native_DrawSplashQuad() {
        Engine.call("DrawSplashQuad");
    }

    @Implementation
    protected static boolean native_step() {
        Engine.call("step");
        return Engine.step;
    }

    @Implementation
    protected static void native_touchEvent(int action, long time, int pointerIndex, float x, float y, float pressure, float size) {
        Engine.call("touchEvent", action, time, pointerIndex, x, y, pressure, size);
    }

    @Implementation
    protected static void native_keyEvent(int keyCode, boolean keyDown, boolean repeat) {
        Engine.call("keyEvent", keyCode, keyDown, repeat);
    }

    @Implementation
    protected static void native_motionEvent(int controllerId, int axis, float x, float y) {
        Engine.call("motionEvent", controllerId, axis, x, y);
    }

    @Implementation
    protected static void native_threadEntry(int id) {
        Engine.call("threadEntry", id);
    }

    @Implementation
    protected static void native_InitFileManager(String apkPath, String obbPath, String packageName, boolean isLowFileSpace) {
        Engine.call("InitFileManager", apkPath, obbPath, packageName, isLowFileSpace);
    }

    @Implementation
    protected static void native_LaunchedFromUrl(String url) {
        Engine.call("LaunchedFromUrl", url);
    }

    @Implementation
    protected static boolean native_InitOpenSLSoundManager(AssetManager assetManager) {
        Engine.call("InitOpenSLSoundManager", assetManager);
        return Engine.openSL;
    }

    @Implementation
    protected static void native_InitJavaSoundManager() {
        Engine.call("InitJavaSoundManager");
    }

    @Implementation
    protected static void native_setupController(int controllerId, String product) {
        Engine.call("setupController", controllerId, product);
    }

    @Implementation
    protected static void native_onPause() {
        Engine.call("onPause");
    }

    @Implementation
    protected static void native_onResume() {
        Engine.call("onResume");
    }

    @Implementation
    protected static void native_onFocusRetrieved() {
        Engine.call("onFocusRetrieved");
    }

    @Implementation
    protected static void native_onFocusLost() {
        Engine.call("onFocusLost");
    }

    @Implementation
    protected static void native_pauseAudioSL() {
        Engine.call("pauseAudioSL");
    }

    @Implementation
    protected static void native_resumeAudioSL() {
        Engine.call("resumeAudioSL");
    }

    @Implementation
    protected static void native_saveOnExit() {
        Engine.call("saveOnExit");
    }

    @Implementation
    protected static void native_keyboardUpdateText(String str, int start, int end, int compStart, int compEnd) {
        Engine.call("keyboardUpdateText", str, start, end, compStart, compEnd);
    }

    @Implementation
    protected static boolean native_keyboardProcessDone() {
        Engine.call("keyboardProcessDone");
        return false;
    }

    @Implementation
    protected static void native_keyboardProcessCancelled() {
        Engine.call("keyboardProcessCancelled");
    }

    @Implementation
    protected static void native_nextAdvertisingNetworkFullscreen() {
        Engine.call("nextAdvertisingNetworkFullscreen");
    }

    @Implementation
    protected static void native_nextAdvertisingNetworkBanner() {
        Engine.call("nextAdvertisingNetworkBanner");
    }

    @Implementation
    protected static void native_locationCallback(double altitude, double longitude) {
        Engine.call("locationCallback", altitude, longitude);
    }

    @Implementation
    protected static void native_userRewardPointsCallback(int points) {
        Engine.call("userRewardPointsCallback", points);
    }

    @Implementation
    protected static void native_userRewardSubmittedCallback(int isSubmitSuccess) {
        Engine.call("userRewardSubmittedCallback", isSubmitSuccess);
    }

    @Implementation
    protected static int native_getSettingValue(String setting) {
        Engine.call("getSettingValue", setting);
        return 0;
    }

    @Implementation
    protected static int native_getSettingControl(String setting) {
        Engine.call("getSettingControl", setting);
        return 0;
    }

    @Implementation
    protected static String native_getSettingDescription(String setting) {
        Engine.call("getSettingDescription", setting);
        return null;
    }

    @Implementation
    protected static boolean native_setSettingValue(String setting, int value) {
        Engine.call("setSettingValue", setting, value);
        return false;
    }

    @Implementation
    protected static boolean native_canShowNotification() {
        Engine.call("canShowNotification");
        return false;
    }

    @Implementation
    protected static void native_displayNotification(String text, int interval_seconds) {
        Engine.call("displayNotification", text, interval_seconds);
    }

    @Implementation
    protected static void native_SetAppLicensed(boolean islicensed) {
        Engine.call("SetAppLicensed", islicensed);
        Engine.licensed = islicensed;
    }

    @Implementation
    protected static boolean native_GetIsAppLicensed() {
        Engine.call("GetIsAppLicensed");
        return Engine.licensed;
    }

    @Implementation
    protected static boolean native_gameRequestedQuit() {
        Engine.call("gameRequestedQuit");
        return Engine.quit;
    }

    @Implementation
    protected static boolean native_gameRequestedRestart() {
        Engine.call("gameRequestedRestart");
        return Engine.restart;
    }

    @Implementation
    protected static void native_confirmQuitRequest(boolean allowQuit) {
        Engine.call("confirmQuitRequest", allowQuit);
    }

    @Implementation
    protected static void native_PushRegisterSuccess(String deviceToken) {
        Engine.call("PushRegisterSuccess", deviceToken);
    }

    @Implementation
    protected static void native_PushReceived(boolean fromBackground) {
        Engine.call("PushReceived", fromBackground);
    }

    @Resetter
    public static void reset() {
        Engine.reset();
    }
}
