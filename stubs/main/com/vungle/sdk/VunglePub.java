// Stand-in for the Vungle ad SDK. No ad service can be had here: a video is available only after
// init and a run's or test's own offerVideo, and the run says how long it was watched.
package com.vungle.sdk;

import android.content.Context;

public class VunglePub {
    private static boolean sInitialised = false;
    private static EventListener sListener = null;
    private static double sVideoSeconds = 0;
    private static boolean sPlaying = false;

    public interface EventListener {
        void onVungleAdStart();

        void onVungleAdEnd();

        void onVungleView(double watchedSeconds, double totalSeconds);
    }

    public static void init(Context context, String appId) {
        sInitialised = true;
    }

    public static void setEventListener(EventListener listener) {
        sListener = listener;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static boolean isVideoAvailable() {
        return sInitialised && sVideoSeconds > 0;
    }

    public static void displayIncentivizedAdvert(boolean showClose) {
        // showClose is ignored and no video plays, unlike Vungle, which shows the advert; here
        // onVungleAdStart is called only when isVideoAvailable holds.
        if (isVideoAvailable()) {
            sPlaying = true;
            sListener.onVungleAdStart();
        }
    }

    // Calls for runs and tests, in place of the ad service.

    public static void offerVideo(double seconds) {
        sVideoSeconds = seconds;
    }

    public static void closeVideo(double watchedSeconds) {
        if (sPlaying) {
            sPlaying = false;
            double total = sVideoSeconds;
            sVideoSeconds = 0;
            sListener.onVungleView(watchedSeconds, total);
            sListener.onVungleAdEnd();
        }
    }
}
