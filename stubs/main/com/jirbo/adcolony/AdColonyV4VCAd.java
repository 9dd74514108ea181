// Stand-in for the AdColony ad SDK's rewarded video: the video that AdColony offers.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
    AdColonyAdListener mListener;

    public boolean isReady() {
        return AdColony.sConfigured && AdColony.sRewardName != null;
    }

    public String getRewardName() {
        return AdColony.sRewardName;
    }

    public int getRewardAmount() {
        return AdColony.sRewardAmount;
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Plays no video, unlike AdColony, whose show plays the rewarded video.
     */
    public void show() {
        if (isReady()) {
            mShown = true;
            AdColony.sPlaying = this;
            mListener.onAdColonyAdStarted(this);
        }
    }
}
