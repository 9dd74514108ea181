/*
 * Wraps the competition server's form-post API behind a singleton made by init, which keeps the
 * activity, channel id and game id for later calls. Each public call hands request() a URL, a
 * listener, an Answer that reads the accepted result, and name-value pairs. request checks
 * connectivity, posts on a new thread through post(), and passes the outcome to succeed() or
 * fail(), which post to the main looper. The uid and the last competition live in
 * SharedPreferences, so they survive restarts and are read fresh on each call.
 */
package com.zl.bulogame.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.zl.bulogame.game.sdk.constant.Define;
import com.zl.bulogame.game.sdk.listener.ApplyForPrizeListener;
import com.zl.bulogame.game.sdk.listener.BaseListener;
import com.zl.bulogame.game.sdk.listener.CheckChannelListener;
import com.zl.bulogame.game.sdk.listener.CompetitionRankListener;
import com.zl.bulogame.game.sdk.listener.GetRuleByCompitionIdListener;
import com.zl.bulogame.game.sdk.listener.PrizeInfoListListener;
import com.zl.bulogame.game.sdk.listener.RegisterListener;
import com.zl.bulogame.game.sdk.listener.UploadScoreListener;
import com.zl.bulogame.game.sdk.util.CrashHandler;
import com.zl.bulogame.game.sdk.util.SortScore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The competition SDK. Every server call runs off the main thread and answers its listener on the
 * main thread: with no connection through onNoneInternetConnection, on an error or a refused
 * request through onFailure, else through the listener's own success method.
 */
public class CompetitionSdk {

	private static final String TAG = "CompetitionSdk";
	private static final String PREFS_NAME = "competition_sdk";
	/**
	 * Used for both the connect and the read timeout; the read limit applies to each wait for
	 * data, so a slow reply can take longer than 10 s overall.
	 */
	private static final int TIMEOUT_MS = 10000;

	/**
	 * null until init runs, so getInstance returns null before the first init; each init replaces
	 * the instance.
	 */
	private static CompetitionSdk sInstance = null;

	private final Activity mActivity;
	private final String mChannelId;
	private final String mGameId;
	/**
	 * Bound to the main looper, so results posted from the request threads run on the main thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Reads the result of an accepted request on the main thread.
	 */
	private interface Answer {
		/**
		 * May throw JSONException for a missing or mistyped field; succeed turns that into
		 * onFailure with the data-error message.
		 */
		void onResult(JSONObject result) throws JSONException;
	}

	private CompetitionSdk(Activity activity, String channelId, String gameId) {
		mActivity = activity;
		mChannelId = channelId;
		mGameId = gameId;
	}

	public static void setHostURL(boolean debug) {
		Define.setHost(debug);
	}

	public static CompetitionSdk getInstance() {
		return sInstance;
	}

	/**
	 * Keeps the activity and ids for the calls that follow, and asks the server whether the channel
	 * has a competition.
	 */
	public static void init(Activity activity, String channelId, String gameId,
			final CheckChannelListener listener) {
		sInstance = new CompetitionSdk(activity, channelId, gameId);
		sInstance.request(Define.URL_CHECK_HAS_COMPETITON, listener, new Answer() {
			@Override
			public void onResult(JSONObject result) throws JSONException {
				// The competition is saved before the listener runs, so getCompetitionInfo called
				// inside onCheckChannelFinish already sees it. A missing competition object throws
				// before anything is saved or reported.
				sInstance.getPreferences().edit().putString(Define.KEY_COMPETITION_INFO,
						result.getJSONObject("competition").toString()).commit();
				listener.onCheckChannelFinish(result.getInt("status"));
			}
		}, "channelId", channelId, "gameId", gameId);
	}

	/**
	 * The competition kept by the last channel check, or "" before there is one.
	 */
	public String getCompetitionInfo() {
		return getPreferences().getString(Define.KEY_COMPETITION_INFO, "");
	}

	public void register(String channelId, String userID, final RegisterListener listener) {
		request(Define.URL_REGISTER, listener, new Answer() {
			@Override
			public void onResult(JSONObject result) throws JSONException {
				int uid = result.getInt(Define.UID);
				// The uid is stored before onSuccess, so calls made from the listener already send
				// it.
				getPreferences().edit().putInt(Define.UID, uid).commit();
				listener.onSuccess(uid);
			}
		}, "channelId", channelId, "gameId", mGameId, "userId", userID);
	}

	/**
	 * Reports that the player starts an attempt. Nothing is told of the answer.
	 */
	public void challenge() {
		// No listener and no Answer: succeed and fail return at once for a null listener, so the
		// null Answer is never called.
		request(Define.URL_BEHAVIOUS_REPORT, null, null, "channelId", mChannelId, "gameId", mGameId,
				"uid", getUid(), "event", "challenge");
	}

	public void uploadScore(String channelId, String nickname, String version, int score,
			final UploadScoreListener listener) {
		request(Define.URL_UPLOAD_SCORE_V2, listener, new Answer() {
			@Override
			public void onResult(JSONObject result) throws JSONException {
				listener.onUploadFinish(result.getInt("status"), result.getInt("rank"),
						result.getInt("highestScore"), result.getInt("level"),
						result.getString("levelname"));
			}
		}, "channelId", channelId, "gameId", mGameId, "uid", getUid(), "nickname", nickname,
				"version", version, "score", String.valueOf(score));
	}

	/**
	 * The server's leaderboard is re-sorted so that the player stands among the top rows.
	 */
	public void getCompetitionGlobalRank(String channelId, final CompetitionRankListener listener) {
		request(Define.URL_GET_RANK, listener, new Answer() {
			@Override
			public void onResult(JSONObject result) throws JSONException {
				JSONObject sorted = SortScore.reSort(result);
				// A null from SortScore.reSort is turned into a JSONException, so succeed reports
				// it as a data error.
				if (sorted == null) {
					throw new JSONException(Define.ERROR_LOG_DATA_ERROR);
				}
				listener.onGetRankFinish(sorted);
			}
		}, "channelId", channelId, "gameId", mGameId, "uid", getUid());
	}

	public void getPrizeInfoList(String channelId, int start, int count,
			final PrizeInfoListListener listener) {
		request(Define.URL_AWARD_LIST, listener, new Answer() {
			@Override
			public void onResult(JSONObject result) {
				listener.OnSuccess(result);
			}
		}, "channelId", channelId, "gameId", mGameId, "uid", getUid(),
				"start", String.valueOf(start), "count", String.valueOf(count));
	}

	public void applyforPrize(String channelId, int competitionId, String phone,
			final ApplyForPrizeListener listener) {
		request(Define.URL_APPLY_FOR_AWARD, listener, new Answer() {
			@Override
			public void onResult(JSONObject result) throws JSONException {
				listener.onSuccess(result.getInt("code"));
			}
		}, "channelId", channelId, "gameId", mGameId, "uid", getUid(),
				"competitionId", String.valueOf(competitionId), "phone", phone);
	}

	public void getRuleByCompitionId(String channelId, int competitionId,
			final GetRuleByCompitionIdListener listener) {
		request(Define.URL_GET_COMPETITION_RULE, listener, new Answer() {
			@Override
			public void onResult(JSONObject result) {
				listener.onSuccess(result);
			}
		}, "channelId", channelId, "gameId", mGameId,
				"competitionId", String.valueOf(competitionId));
	}

	private SharedPreferences getPreferences() {
		return mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private String getUid() {
		// A player who never registered has no stored uid, so "0" is sent.
		return String.valueOf(getPreferences().getInt(Define.UID, 0));
	}

	private boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * Posts the parameters, given as name and value pairs, to url. A null listener hears nothing.
	 */
	private void request(final String url, final BaseListener listener, final Answer answer,
			final String... params) {
		// The check and the onNoneInternetConnection call happen on the caller's thread, before
		// any thread starts, and nothing is sent.
		if (!isConnected()) {
			if (listener != null) {
				listener.onNoneInternetConnection();
			}
			return;
		}
		// Every call gets its own thread, so two requests may finish, and report, in either order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String failure;
				try {
					final JSONObject response = new JSONObject(post(url, params));
					CrashHandler.d(TAG, url + " -> " + response);
					// A missing status reads as REQ_UNKNOW and so counts as a refusal; a missing
					// result object throws and reaches fail with the exception text.
					if (response.optInt(Define.REQ_STATUS, Define.REQ_UNKNOW) == Define.REQ_OK) {
						succeed(listener, answer, response.getJSONObject(Define.REQ_RESULT));
						return;
					}
					failure = response.optString(Define.REQ_MSG);
				} catch (Exception e) {
					// Network errors, timeouts, an HTTP error status (getInputStream throws for
					// it) and a body that isn't JSON all end up here, reported as the exception's
					// toString.
					failure = e.toString();
				}
				fail(listener, failure);
			}
		}).start();
	}

	private void succeed(final BaseListener listener, final Answer answer, final JSONObject result) {
		if (listener == null) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// answer runs later on the main thread, so its JSONException is caught here
					// and not in request's try block.
					answer.onResult(result);
				} catch (JSONException e) {
					listener.onFailure(Define.ERROR_LOG_DATA_ERROR);
				}
			}
		});
	}

	private void fail(final BaseListener listener, final String msg) {
		if (listener == null) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onFailure(msg);
			}
		});
	}

	private static String post(String url, String[] params) throws Exception {
		StringBuilder body = new StringBuilder();
		// Parameters are read in pairs and a trailing unpaired name is dropped: ("a", "1", "b")
		// gives a=1. Both parts are URL-encoded as UTF-8, so "Big Ann" becomes Big+Ann.
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which stops the loop; with a non-empty
			// buffer it never returns 0.
			for (int n; (n = in.read(buffer)) > 0; ) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			// disconnect runs whether or not the write or the read throws.
			connection.disconnect();
		}
	}
}
