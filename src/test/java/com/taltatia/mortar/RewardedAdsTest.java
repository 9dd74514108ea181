/*
 * Checks the AdColony and Vungle rewarded-video backends against SDK classes whose offer, end and
 * close calls the tests drive directly. Each result is read from the last entry of Engine's call
 * log. The backends keep static state, so tearDown destroys both after every test.
 */
package com.taltatia.mortar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jirbo.adcolony.AdColony;
import com.taltatia.engine.Engine;
import com.vungle.sdk.VunglePub;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdsTest
{
	private ActivityController<MortarGameActivity> controller;

	@Before
	public void setUp()
	{
		controller = Robolectric.buildActivity(MortarGameActivity.class).setup();
	}

	@After
	public void tearDown()
	{
		Provider_AdColonyBackend.Destroy();
		Provider_VungleBackend.Destroy();
	}

	private static String lastCall()
	{
		List<String> calls = Engine.calls();
		// Throws if the log is empty.
		return calls.get(calls.size() - 1);
	}

	@Test
	public void adColonyRewardsAWatchedVideoAndFailsASkippedOrAbandonedOne()
	{
		AdColony.offerVideo("Gold", 25);
		// An offered video is not available until a zone has been added and the backend
		// initialised.
		assertFalse(Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable());
		Provider_AdColonyBackend.AddZoneId("vz01");
		Provider_AdColonyBackend.Initialise("app01", "1.0");
		assertTrue(Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable());
		assertEquals("Gold", Provider_AdColonyBackend.GetRewardName());
		assertEquals(25, Provider_AdColonyBackend.GetRewardAmount());

		Provider_AdColonyBackend.ShowAd();
		// A finished video reports the reward's name and amount. A skipped one reports false with
		// an empty name and 0, and nothing is available again until the next offer.
		AdColony.endVideo(true);
		assertEquals("RewardedAdResult(true, Gold, 25)", lastCall());
		AdColony.offerVideo("Gold", 25);
		assertTrue(Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable());
		Provider_AdColonyBackend.ShowAd();
		AdColony.endVideo(false);
		assertEquals("RewardedAdResult(false, , 0)", lastCall());
		assertFalse(Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable());

		AdColony.offerVideo("Gold", 25);
		assertTrue(Provider_AdColonyBackend.CheckIfRewardedAdIsAvailable());
		Provider_AdColonyBackend.ShowAd();
		// Pausing and resuming while the video is still open also counts as an abandoned video.
		controller.pause().resume();
		assertEquals("RewardedAdResult(false, , 0)", lastCall());
	}

	@Test
	public void vungleRewardsOnlyAVideoWatchedToItsLastSecond()
	{
		VunglePub.offerVideo(30);
		assertFalse(Provider_VungleBackend.CheckIfRewardedAdIsAvailable());
		Provider_VungleBackend.Initialise("app02");
		assertTrue(Provider_VungleBackend.CheckIfRewardedAdIsAvailable());
		Provider_VungleBackend.ShowAd();
		// Of a 30-second video, closing at 29.5 counts as watched, but closing at 29 does not.
		VunglePub.closeVideo(29.5);
		assertEquals("RewardedAdResult(true)", lastCall());
		assertFalse(Provider_VungleBackend.CheckIfRewardedAdIsAvailable());

		VunglePub.offerVideo(30);
		Provider_VungleBackend.ShowAd();
		VunglePub.closeVideo(29);
		assertEquals("RewardedAdResult(false)", lastCall());
	}
}
