/*
 * Exercises CompetitionAPI against a CompetitionServer started for each test, checking the calls
 * the engine records in Engine.calls(). Replies are posted to the main looper, so a test first
 * notes the call count and then waits with await(), which idles the looper until a matching call
 * appears.
 */
package com.taltatia.mortar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.dornero.android.Skynet;
import com.taltatia.engine.Engine;
import com.zl.bulogame.server.CompetitionServer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * Calls CompetitionAPI as the engine does, against the competition server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionAPITest
{
	private CompetitionServer server;
	private MortarGameActivity activity;

	@Before
	public void setUp() throws Exception
	{
		server = CompetitionServer.start();
		// setup() runs onCreate, which already calls CompetitionAPI.initSDKContext once before any
		// test counts calls.
		activity = Robolectric.buildActivity(MortarGameActivity.class).setup().get();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/**
	 * Idles the main looper until the engine receives a call starting with prefix, after index from.
	 */
	private static String await(int from, String prefix) throws InterruptedException
	{
		// Up to 1000 tries 10 ms apart, so about 10 s plus the work, before failing with every
		// call seen so far.
		for (int tries = 0; tries < 1000; tries++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			List<String> calls = Engine.calls();
			for (int i = from; i < calls.size(); i++)
			{
				if (calls.get(i).startsWith(prefix))
				{
					return calls.get(i);
				}
			}
			Thread.sleep(10);
		}
		fail(prefix + " never came: " + Engine.calls());
		// fail always throws; this return exists only because the method must return a value.
		return null;
	}

	private static String await(String prefix) throws InterruptedException
	{
		// Counts only calls made after this point, so an answer that has already arrived is
		// missed; helpers that trigger a request take the count beforehand.
		return await(Engine.calls().size(), prefix);
	}

	private static String lastCall()
	{
		List<String> calls = Engine.calls();
		return calls.get(calls.size() - 1);
	}

	private static int register(String userId) throws InterruptedException
	{
		int from = Engine.calls().size();
		CompetitionAPI.registerPlayer(userId);
		String call = await(from, "registerPlayerSuccess(");
		// Reads the number between the first '(' and the closing ')': registerPlayerSuccess(2)
		// gives 2.
		return Integer.parseInt(call.substring(call.indexOf('(') + 1, call.length() - 1));
	}

	private static void upload(String nickname, int score) throws InterruptedException
	{
		int from = Engine.calls().size();
		CompetitionAPI.uploadScore(nickname, score);
		// Both waits start from the same index, so the player-data and ranking refreshes may
		// arrive in either order.
		await(from, "refreshPlayerData(");
		await(from, "refreshRankData(");
	}

	private static void initSDK() throws InterruptedException
	{
		int from = Engine.calls().size();
		CompetitionAPI.initSDK("local-udid");
		await(from, "initSdkSuccess(");
	}

	@Test
	public void initSDKContextAndPlayerId()
	{
		int from = Engine.calls().size();
		// Only the first manufacturer yields a callback, with 1; the second adds no call, hence
		// from + 1.
		ShadowBuild.setManufacturer("OPPO");
		CompetitionAPI.initSDKContext(activity);
		assertEquals("gotIsManufactoureOppoCallback(1)", lastCall());
		ShadowBuild.setManufacturer("Samsung");
		CompetitionAPI.initSDKContext(activity);
		assertEquals(from + 1, Engine.calls().size());

		CompetitionAPI.setPlayerID("player42");
		// player42 gives 42, while guest42, an empty id and null add no call, hence from + 2.
		assertEquals("gotPlayerIdSuccessCallback(42)", lastCall());
		CompetitionAPI.setPlayerID("guest42");
		CompetitionAPI.setPlayerID("");
		CompetitionAPI.setPlayerID(null);
		assertEquals(from + 2, Engine.calls().size());
	}

	@Test
	public void nickNameEditAcceptsOnlyALegalName()
	{
		int from = Engine.calls().size();
		CompetitionAPI.showNickNameEdit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		// Each refused name shows its toast and leaves the dialog open: a blank name, seven
		// characters against a limit of six, two after trimming against a minimum of three, and a
		// name of legal length that is still refused.
		String[][] refused = { { "   ", "请输入用户名!" }, { "abcdefg", "用户名不能超过6个字符!" },
				{ " ab ", "用户名至少3个有效字符!" }, { "Admin1", "用户名不合法，请重新输入!" } };
		for (String[] name : refused)
		{
			input.setText(name[0]);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(name[1], ShadowToast.getTextOfLatestToast());
			assertTrue(dialog.isShowing());
		}
		assertEquals(from, Engine.calls().size());

		// Surrounding spaces are trimmed, so the engine receives Hero and the dialog closes.
		input.setText("  Hero  ");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("setNickNameCallBack(Hero)", lastCall());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void initSDKReportsTheChannelAndKeepsTheCompetition() throws Exception
	{
		int from = Engine.calls().size();
		CompetitionAPI.initSDK("local-udid");
		assertEquals("initSdkSuccess(1)", await(from, "initSdkSuccess("));
		// Read without waiting, so the competition comes from what initSDK already kept.
		CompetitionAPI.getCurrentCompitionInfo();
		String call = lastCall();
		assertTrue(call, call.startsWith("synCurrentCompition("));
		JSONObject competition = new JSONObject(call.substring("synCurrentCompition(".length(), call.length() - 1));
		assertEquals(CompetitionServer.COMPETITION_ID, competition.getInt("id"));
	}

	@Test
	public void registerPlayerGivesTheUid() throws Exception
	{
		initSDK();
		assertEquals(1, register("user-a"));
		assertEquals(2, register("user-b"));
	}

	@Test
	public void uploadScoreKeepsTheBestAndRefreshesTheRank() throws Exception
	{
		initSDK();
		register("user-a");
		int from = Engine.calls().size();
		CompetitionAPI.uploadScore("Hero", 1500);
		assertEquals("refreshPlayerData(200, 1500, 1)", await(from, "refreshPlayerData("));
		await(from, "refreshRankData(");

		from = Engine.calls().size();
		CompetitionAPI.uploadScore("Hero", 900);
		// A lower score keeps the best at 1500, while the first number changes from 200 to 202.
		assertEquals("refreshPlayerData(202, 1500, 1)", await(from, "refreshPlayerData("));
		await(from, "refreshRankData(");

		from = Engine.calls().size();
		CompetitionAPI.uploadScore("Hero", 20001);
		// Waits up to about 5 s for server.attempts(1) to reach 2; the test then needs exactly 2
		// and no new engine call, so uploading 20001 reports nothing.
		for (int tries = 0; tries < 500 && server.attempts(1) < 2; tries++)
		{
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, server.attempts(1));
		assertEquals(from, Engine.calls().size());
	}

	@Test
	public void rankDataPlacesThePlayerAmongTheTop() throws Exception
	{
		initSDK();
		register("user-a");
		// Ann 900, Bob 700 and Cid 800, each under a new uid; Cid registers last and is the
		// current player.
		upload("Ann", 900);
		register("user-b");
		upload("Bob", 700);
		register("user-c");
		upload("Cid", 800);

		int from = Engine.calls().size();
		CompetitionAPI.getRankData();
		String call = await(from, "refreshRankData(");
		JSONObject rank = new JSONObject(call.substring("refreshRankData(".length(), call.length() - 1));
		JSONArray top = rank.getJSONArray("top");
		assertEquals(3, top.length());
		// The top rows are ordered by score, Ann, Cid, Bob, and Cid holds place 2 of 3.
		assertEquals("Ann", top.getJSONObject(0).getString("nickname"));
		assertEquals("Cid", top.getJSONObject(1).getString("nickname"));
		assertEquals(2, top.getJSONObject(1).getInt("place"));
		assertEquals("Bob", top.getJSONObject(2).getString("nickname"));
		assertEquals(2, rank.getJSONObject("userInfo").getInt("place"));
		assertEquals(3, rank.getInt("rankNum"));
	}

	@Test
	public void awardsAreListedAndClaimedOnce() throws Exception
	{
		initSDK();
		register("user-a");
		upload("Ann", 900);
		int from = Engine.calls().size();
		CompetitionAPI.getAwardsList();
		assertTrue(await(from, "refreshAwardsList(").contains("\"claimed\":false"));

		from = Engine.calls().size();
		CompetitionAPI.applyGetRewards(CompetitionServer.COMPETITION_ID, "13800138000");
		assertEquals("applyGetRewardsSuccess(1, 1)", await(from, "applyGetRewardsSuccess("));
		// The claim is followed by a refreshed awards list that shows the prize as claimed.
		assertTrue(await(from, "refreshAwardsList(").contains("\"claimed\":true"));

		register("user-b");
		from = Engine.calls().size();
		CompetitionAPI.applyGetRewards(CompetitionServer.COMPETITION_ID, "13900139000");
		// The prefix matches both success and failure, so whichever comes first is checked; a
		// second player's claim fails with the competition id passed.
		assertEquals("applyGetRewardsFailed(1)", await(from, "applyGetRewards"));
	}

	@Test
	public void rulesComeTaggedWithTheCompetitionId() throws Exception
	{
		initSDK();
		int from = Engine.calls().size();
		CompetitionAPI.getCompitionRules(CompetitionServer.COMPETITION_ID);
		String call = await(from, "refreshCompitionRules(");
		assertTrue(call, call.startsWith("refreshCompitionRules(1, {"));
		assertTrue(call, call.contains(CompetitionServer.RULE));
	}

	@Test
	public void crashLogReachesSkynet()
	{
		CompetitionAPI.reportCrashLog("native crash at 0x1f");
		// The text arrives in Skynet.reports unchanged.
		assertEquals("native crash at 0x1f", Skynet.reports.get(Skynet.reports.size() - 1));
	}

	@Test
	public void withoutConnectionOnlyRewardClaimsReportFailure()
	{
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, CompetitionSdk's connectivity check fails and none of its
		// requests is sent.
		shadowOf(cm).setActiveNetworkInfo(null);
		int from = Engine.calls().size();
		CompetitionAPI.initSDK("local-udid");
		CompetitionAPI.registerPlayer("user-a");
		CompetitionAPI.uploadScore("Hero", 100);
		CompetitionAPI.getRankData();
		CompetitionAPI.getAwardsList();
		CompetitionAPI.getCompitionRules(CompetitionServer.COMPETITION_ID);
		CompetitionAPI.applyGetRewards(7, "13800138000");
		shadowOf(Looper.getMainLooper()).idle();
		// Of all seven calls, only the reward claim reports, with the id 7 it was given, and the
		// server sees no attempt.
		assertEquals("[applyGetRewardsFailed(7)]", Engine.calls().subList(from, Engine.calls().size()).toString());
		assertEquals(0, server.attempts(1));
	}
}
