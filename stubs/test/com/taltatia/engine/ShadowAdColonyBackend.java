// Stand-in for the native engine, libmortargame.so: the reward callback of Provider_AdColonyBackend.
package com.taltatia.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.taltatia.mortar.Provider_AdColonyBackend")
public class ShadowAdColonyBackend {
    @Implementation
    protected static void RewardedAdResult(boolean success, String rewardName, int rewardAmount) {
        Engine.call("RewardedAdResult", success, rewardName, rewardAmount);
    }
}
