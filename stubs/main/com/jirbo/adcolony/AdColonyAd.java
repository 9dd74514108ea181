// Stand-in for the AdColony ad SDK's ad.
package com.jirbo.adcolony;

public class AdColonyAd {
    boolean mShown = false;
    boolean mSkipped = false;

    public boolean shown() {
        return mShown;
    }

    public boolean skipped() {
        return mSkipped;
    }
}
