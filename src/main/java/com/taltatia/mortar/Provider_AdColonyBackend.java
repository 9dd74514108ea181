/*
 * Drives AdColony rewarded video and reports each outcome to native code through RewardedAdResult.
 * Zone ids are collected with AddZoneId before Initialise, which creates a single shared instance
 * and configures AdColony on the UI thread. CheckIfRewardedAdIsAvailable creates a fresh ad object
 * on every call, and ShowAd plays the current one with the shared instance as its listener. The
 * listener callbacks and onResume move m_videoState through its states, and a video that started
 * but was interrupted by a resume is reported as failed.
 */
package com.taltatia.mortar;

import android.app.Activity;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;

import java.util.ArrayList;

class Provider_AdColonyBackend implements AdColonyAdListener
{
    /**
     * NOT_STARTED at construction, STARTED when the ad begins, then SUCCESS or FAILED at finish,
     * or FAILED on a resume while still STARTED.
     */
    public static enum VideoState
    {
        NOT_STARTED, STARTED, SUCCESS, FAILED
    }

    private static final String TAG = "Provider_AdColonyBackend";
    private static Provider_AdColonyBackend s_instance = null;
    /**
     * The list is cleared by every Initialise call, even when the instance already exists, so ids
     * added before a repeated Initialise are dropped unused.
     */
    private static ArrayList<String> s_zoneIds = new ArrayList<String>();

    private AdColonyV4VCAd m_videoAd;
    private boolean m_success;
    private VideoState m_videoState;
    @SuppressWarnings("unused")
    private boolean m_isVideoPlaying;
    
    Provider_AdColonyBackend()
    {
        m_videoAd = null;
        m_success = false;
        m_videoState = VideoState.NOT_STARTED;
        m_isVideoPlaying = false;
    }


    @Override
    public void onAdColonyAdStarted(final AdColonyAd ad)
    {
        Log.d("AdColony", "Adcolony: onAdColonyAdStarted()");
        m_videoState = VideoState.STARTED;
    }

    /**
     * Counts as success only when the finished ad was shown and not skipped, and reports the reward
     * that the current ad holds. Any other ending, or no ad, reports failure.
     */
    @Override
    public void onAdColonyAdAttemptFinished(final AdColonyAd ad)
    {
        Log.d("AdColony", "Adcolony: onAdColonyAdAttemptFinished()");
        boolean success = m_videoAd != null && ad.shown() && !ad.skipped();
        if (success)
        {
            m_videoState = VideoState.SUCCESS;
            RewardedAdResult(true, m_videoAd.getRewardName(), m_videoAd.getRewardAmount());
        }
        else
        {
            m_videoState = VideoState.FAILED;
            RewardedAdResult(false, "", 0);
        }
    }

    /**
     * Assigns through s_instance rather than this; its only caller, the availability check,
     * invokes it on s_instance, so the same object is updated.
     */
    private void LoadNewAd()
    {
        Log.d("AdColony", "Adcolony: LoadNewAd()");
        s_instance.m_videoAd = new AdColonyV4VCAd();
    }

    public static void AddZoneId(String zoneId)
    {
        s_zoneIds.add(zoneId);
    }

    public static void Initialise(String appId, final String finalAppVersion)
    {
        if (Provider_AdColonyBackend.s_instance==null)
        {
            Provider_AdColonyBackend.s_instance = new Provider_AdColonyBackend();

            // The ids are copied into an array first because the list is cleared right after the
            // Runnable is posted, before the UI thread runs configure.
            final String[] ids = s_zoneIds.toArray(new String[s_zoneIds.size()]);
            // AdColony is configured on the UI thread
                MortarGameActivity.sActivity.runOnUiThread(
                    new Runnable() {
                        public void run() {
                            AdColony.configure( MortarGameActivity.sActivity, finalAppVersion, appId, ids );
                            // Resume runs on the UI thread right after configure.
                            onResume( MortarGameActivity.sActivity );

                            Log.d( "AdColony", "Adcolony: configure finnished" );
                        }
                    });
        }

        s_zoneIds.clear();
    }

    static public void Destroy()
    {
        Log.d("AdColony", "Adcolony: Destroy()");
        s_instance = null;
        s_zoneIds.clear();
    }

    public static void onPause()
    {
        Log.d("AdColony", "Adcolony: onPause()");
        AdColony.pause();
    }

    public static void onResume(Activity activity)
    {
        Log.d("AdColony", "Adcolony: onResume()");
        AdColony.resume(activity);
        
        // A video still STARTED at resume is reported as failed once; moving the state to FAILED
        // keeps a later resume from reporting it again.
        if(s_instance != null && s_instance.m_videoState == VideoState.STARTED)
        {
            s_instance.m_videoState = VideoState.FAILED;
            RewardedAdResult(false, "", 0);
        }
    }

	public static boolean CheckIfRewardedAdIsAvailable()
	{
        Log.d("AdColony", "Adcolony: CheckIfRewardedAdIsAvailable()");
        boolean available = false;
        if (s_instance != null)
        {
            // Each check replaces m_videoAd, so the reward name, reward amount and ShowAd all
            // refer to the ad from the most recent check.
            s_instance.LoadNewAd();
            available = s_instance.m_videoAd.isReady();
        }
        return available;
	}

	/**
	 * Returns null before Initialise or before the first availability check; GetRewardAmount
	 * returns 0 in the same cases.
	 */
	public static String GetRewardName()
	{
	    if (s_instance==null || s_instance.m_videoAd==null)
	    {
	        return null;
	    }
	    
	    return  s_instance.m_videoAd.getRewardName();
	}

	public static int GetRewardAmount()
	{
	    if (s_instance==null || s_instance.m_videoAd==null)
	    {
	        return 0;
	    }
	    
	    return s_instance.m_videoAd.getRewardAmount();
	}
	 
	public static void ShowAd()
	{
	    Log.d("AdColony", "Adcolony: ShowAd()");
	    if (s_instance==null || s_instance.m_videoAd==null)
	    {
    		return;
	    }
	    
        // The shared instance is the listener, so the start and finish callbacks update its state
        // and send the result to native code.
        s_instance.m_videoAd.withListener(s_instance).show();        
	}
	

    //-------------------------------------------------------------------------

    private static native void RewardedAdResult(boolean success, String rewardName, int rewardAmount);
}
