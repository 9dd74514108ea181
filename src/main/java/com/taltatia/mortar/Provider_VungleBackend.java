/*
 * Wraps the Vungle SDK for rewarded video. Initialise creates the single instance, initializes the
 * SDK with the activity and registers a listener the first time it is called. Each view callback
 * reports a success flag to native code through RewardedAdResult. The pause and resume methods
 * forward to the SDK, and availability reads false until Initialise has run.
 */
package com.taltatia.mortar;

import android.app.Activity;
import android.util.Log;

import com.vungle.sdk.VunglePub;

class Provider_VungleBackend {
    private static final String TAG = "Provider_VungleBackend";
    private static VunglePub.EventListener s_listener = null;
    private static Provider_VungleBackend s_instance = null;
    
    public static void Initialise(String appId)
    {
        Log.d(TAG, "Initialise("+appId+")");

		if(s_instance == null)
		{
			s_instance = new Provider_VungleBackend();

			Log.d("VungleTestApp", "call VunglePub.init");
			VunglePub.init(MortarGameActivity.sActivity, appId);

			s_listener = createVungleListener();
			VunglePub.setEventListener(s_listener);
		}
    }
    
    //-------------------------------------------------------------------------
    
    private static VunglePub.EventListener createVungleListener()
    {
        return new VunglePub.EventListener() {
            @Override
            public void onVungleAdStart() {
                Log.d(TAG, "Vungle started.");
            }

            @Override
            public void onVungleAdEnd() {
                Log.d(TAG, "Vungle ended.");
            }

            @Override
            public void onVungleView(double watchedSeconds, double totalSeconds) {
                // Counts as success when under one second of the video remains unwatched; for
                // example, 29.2 of 30.0 gives 29.2 > 29.0, true, while 28.9 of 30.0 gives false.
                boolean success = (watchedSeconds > totalSeconds - 1.0);
                Log.d(TAG, "Vungle watched "+watchedSeconds+" seconds of "+totalSeconds+". Success = "+success);
                RewardedAdResult(success);
            }
        };
    }
    
    /**
     * Destroy only drops the static references; a later Initialise creates and registers a new
     * listener.
     */
    static public void Destroy()
    {
        Log.d(TAG, "Destroy");
    	s_instance = null;
    	s_listener = null;
    }
    
    public static void onPause()
    {
        Log.d(TAG, "onPause");
		VunglePub.onPause();
    }

    public static void onResume(Activity activity)
    {
        Log.d(TAG, "onResume("+activity+")");
		VunglePub.onResume();
    }

	public static boolean CheckIfRewardedAdIsAvailable()
    {
        Log.d(TAG, "CheckIfRewardedAdIsAvailable");
		// Reports false until Initialise has created the instance.
		return (s_instance == null)?false : VunglePub.isVideoAvailable();
	}

	public static void ShowAd()
    {
        Log.d(TAG, "ShowAd");
        // The outcome comes back through onVungleView in the registered listener.
        VunglePub.displayIncentivizedAdvert(true);
	}
	
    //-------------------------------------------------------------------------

    private native static void RewardedAdResult(boolean success);
}
