// Stand-in for the AdColony ad SDK. No ad service can be had here: a video is ready only after
// configure and a run's or test's own offerVideo, and it ends when the run calls endVideo, watched
// to its end or skipped.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {
    static boolean sConfigured = false;
    static String sRewardName = null;
    static int sRewardAmount = 0;
    static AdColonyV4VCAd sPlaying = null;

    public static void configure(Activity activity, String appVersion, String appId, String... zoneIds) {
        // Only sets a flag, where AdColony itself would register the app id and zone ids with its
        // service.
        sConfigured = true;
    }

    public static void pause() {
    }

    public static void resume(Activity activity) {
    }

    // Calls for runs and tests, in place of the ad service.

    public static void offerVideo(String rewardName, int rewardAmount) {
        sRewardName = rewardName;
        sRewardAmount = rewardAmount;
    }

    public static void endVideo(boolean watched) {
        AdColonyV4VCAd ad = sPlaying;
        sPlaying = null;
        if (ad != null) {
            ad.mSkipped = !watched;
            ad.mListener.onAdColonyAdAttemptFinished(ad);
        }
        sRewardName = null;
    }
}
