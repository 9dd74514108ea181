// Stand-in for the native engine, libmortargame.so: the reward callback of Provider_VungleBackend.
package com.taltatia.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.taltatia.mortar.Provider_VungleBackend")
public class ShadowVungleBackend {
    @Implementation
    protected static void RewardedAdResult(boolean success) {
        Engine.call("RewardedAdResult", success);
    }
}
