/*
 * Exposes static entry points that set up a competition SDK, register a player, upload scores and
 * fetch competition info, ranks, prizes and rules. Each SDK listener hands successful results back
 * through the native methods declared at the end of the class. The no-connection and failure
 * callbacks mostly only log, so the native side hears nothing on those paths; reward applications
 * are the exception and report failures too. initSDKContext has to run first, because initSDK and
 * the nickname dialog both use the activity it stores. Every SDK request carries the same fixed
 * channel id.
 */
package com.taltatia.mortar;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.dornero.android.Skynet;
import com.zl.bulogame.game.sdk.CompetitionSdk;
import com.zl.bulogame.game.sdk.listener.ApplyForPrizeListener;
import com.zl.bulogame.game.sdk.listener.CheckChannelListener;
import com.zl.bulogame.game.sdk.listener.CompetitionRankListener;
import com.zl.bulogame.game.sdk.listener.GetRuleByCompitionIdListener;
import com.zl.bulogame.game.sdk.listener.PrizeInfoListListener;
import com.zl.bulogame.game.sdk.listener.RegisterListener;
import com.zl.bulogame.game.sdk.listener.UploadScoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompetitionAPI {
    /**
     * Lazily created shared object. It carries no fields of its own, because every field and
     * method of the class is static.
     */
    private static CompetitionAPI s_instance = null;
    private static final String TAG = "com.robin.skynet";
    /**
     * FIFO lists that pair each pending request with its id. An id is appended just before the SDK
     * call, and the listener built for that call removes the head while it is being constructed,
     * then keeps that id for its callbacks.
     */
    private static List<Integer> s_receivedRewardIds = new ArrayList<Integer>();
    private static List<Integer> s_comptitionRuleIds = new ArrayList<Integer>();
    private static String s_strLocalUdid = "";
    private static final String LOG_TAG = "com.robin.skynet";
    /**
     * Activity passed in by initSDKContext. It stays null until then, and both the SDK init and
     * the nickname dialog read it.
     */
    private static Activity s_parentActivity = null;

    /**
     * Double-checked lazy creation: the unlocked test skips the lock once the object exists, and
     * the second test inside the lock keeps two racing threads from both constructing it.
     */
    public static CompetitionAPI getInstance() {
        if (s_instance == null) {
            synchronized (CompetitionAPI.class) {
                if (s_instance == null) {
                    s_instance = new CompetitionAPI();
                }
            }
        }
        return s_instance;
    }

    /**
     * Same lazy creation as getInstance, but the result is returned as a plain Object.
     */
    public static Object getInstanceEx() {
        if (s_instance == null) {
            synchronized (CompetitionAPI.class) {
                if (s_instance == null) {
                    s_instance = new CompetitionAPI();
                }
            }
        }
        return s_instance;
    }

    /**
     * Must run before initSDK and showNickNameEdit, since both use the activity stored here.
     */
    public static void initSDKContext(Activity activity) {
        Log.v(TAG, "robin javaside robin javaside init SDK context");
        s_parentActivity = activity;

        Log.v(TAG, "robin javaside robin javaside valid manufactore: "
                + Build.MANUFACTURER + " model: " + Build.MODEL);

        String strTrim = Build.MANUFACTURER;
        strTrim.trim();
        // Native code is called with 1 only when the manufacturer string matches, ignoring case.
        // Any other device gets no callback at all, not a 0.
        if (strTrim.equalsIgnoreCase("oppo")) {
            gotIsManufactoureOppoCallback(1);
        }
    }

    /**
     * Fixed channel id used by every SDK request in the class, so all calls target the same
     * channel.
     */
    private static String getCurrentChannelId() {
        String strChannelId = "test_free";
        return strChannelId;
    }

    /**
     * Reports only the part after the literal, case-sensitive prefix player, so player42 yields
     * 42. Null or empty input returns quietly, other prefixes are only logged, and the bare word
     * player sends an empty string.
     */
    public static void setPlayerID(String strPlayerId) {
        if (strPlayerId == null || strPlayerId.equals("")) {
            return;
        }

        if (!strPlayerId.startsWith("player")) {
            Log.v(TAG, "robin javaside invalid playerid" + strPlayerId);
            return;
        }

        String strNumberPlayerId = strPlayerId.substring("player".length());
        Log.v(TAG, "robin javaside robin javaside valid playerid "
                + strPlayerId + " numbered playerid " + strNumberPlayerId);
        gotPlayerIdSuccessCallback(strNumberPlayerId);

    }

    /**
     * Opens the name dialog on the stored activity and returns before the user answers. The
     * callback caps the accepted name at six characters before passing it to native code; an
     * eight-character name would keep only its first six.
     */
    public static void showNickNameEdit() {
        Log.d(LOG_TAG, "kimlee showNickNameEdit()" + s_parentActivity);

        EditTextTools.showEditTextView(s_parentActivity, "用户名",
                new EditTextTools.OnCallBack() {

                    @Override
                    public void onFinished(String playerNickName) {
                        Log.d(LOG_TAG, "kimlee showNickNameEdit() call back");

                        if (playerNickName.length() > 6) {
                            playerNickName = playerNickName.substring(0, 6);
                        }

                        setNickNameCallBack(playerNickName);

                        Log.d(LOG_TAG, "kimlee showNickNameEdit() call back end");

                    }
                });

        Log.d(LOG_TAG, "kimlee showNickNameEdit() end");

    }

    /**
     * Records the local id, then starts the SDK with the stored activity, the fixed channel and a
     * fixed numeric string. Only onCheckChannelFinish reaches native code, through initSdkSuccess
     * with the SDK's status value; the no-connection and failure cases are only logged.
     */
    public static void initSDK(String localUid) {
        Log.v(TAG, "robin javaside ------>initSDK() localUdid = " + localUid);
        s_strLocalUdid = localUid;

        CompetitionSdk.setHostURL(false);

        String strChannelId = getCurrentChannelId();

        Log.v(TAG, "robin javaside  channelId = " + strChannelId);
        CompetitionSdk.init(s_parentActivity, strChannelId, "1913",
                new CheckChannelListener() {

                    @Override
                    public void onNoneInternetConnection() {
                        Log.v(TAG,
                                "robin javaside initSDK::onNoneInternetConnection()");
                    }

                    @Override
                    public void onFailure(String arg0) {
                        Log.v(TAG,
                                "robin javaside initSDK::onFailure() arg0 = "
                                        + arg0);
                    }

                    @Override
                    public void onCheckChannelFinish(int arg0) {
                        Log.v(TAG,
                                "robin javaside initSDK::onCheckHasCompetitonFinish() arg0 = "
                                        + arg0);
                        initSdkSuccess(arg0);
                    }
                });

        Log.v(TAG, "robin javaside <------initSDK()");
    }

    /**
     * Registers userID on the fixed channel. Native code hears only about success, with the SDK's
     * integer result, while offline and failure results are only logged.
     */
    public static void registerPlayer(String userID) {
        Log.v(TAG, "robin javaside ------>registerPlayer() userID = "
                + userID);
        String strChannelId = getCurrentChannelId();

        Log.v(TAG, "robin javaside  channelId = " + strChannelId);
        CompetitionSdk.getInstance().register(strChannelId, userID,
                new RegisterListener() {

                    @Override
                    public void onNoneInternetConnection() {
                        Log.v(TAG,
                                "robin javaside registerPlayer::onNoneInternetConnection()");
                    }

                    @Override
                    public void onFailure(String arg0) {
                        Log.v(TAG,
                                "robin javaside registerPlayer::onFailure() arg0 = "
                                        + arg0);
                    }

                    @Override
                    public void onSuccess(int arg0) {
                        Log.v(TAG,
                                "robin javaside registerPlayer::onSuccess() arg0 = "
                                        + arg0);
                        registerPlayerSuccess(arg0);
                    }
                });
        Log.v(TAG, "robin javaside <------registerPlayer()");
    }

    public static void getCurrentCompitionInfo() {
        Log.v(TAG,
                "robin javaside -------------->getCurrentCompitionInfo()");
        // Reads the competition info synchronously from the SDK, with no listener, and hands the
        // string unchanged to native code.
        String strCompetitionInfo = CompetitionSdk.getInstance()
                .getCompetitionInfo();

        Log.v(TAG, "robin javaside  return [" + strCompetitionInfo + "]");
        synCurrentCompition(strCompetitionInfo);

    }

    /**
     * Forwards the text to the Skynet error-report event with no checks.
     */
    public static void reportCrashLog(String logString) {
        Log.v(TAG, "robin javaside -------------->reportCrashLog()" + logString);
        Skynet.onErrorReportEvent(logString);
    }

    public static void uploadScore(String playerNickName, int iScore) {
        Log.v(TAG,
                "robin javaside -------------->uploadScore() nickName = " + playerNickName
                        + ",iScore = " + iScore);

        // Scores above 20000 are dropped before any SDK call, and native code is not told; a score
        // of exactly 20000 is still uploaded.
        if (iScore > 20000) {
            Log.v(TAG,
                    "robin javaside uploadScore() score number is greater than max value 9000 iScore = "
                            + iScore);
            return;
        }

        String strChannelId = getCurrentChannelId();
        Log.v(TAG, "robin javaside channelId  = " + strChannelId);

        // Each upload calls challenge() first, then uploadScore with the fixed channel, the
        // nickname, a fixed version string and the score.
        CompetitionSdk.getInstance().challenge();
        CompetitionSdk.getInstance().uploadScore(strChannelId, playerNickName,
                "jpj_v1.7.1", iScore, new UploadScoreListener() {

                    @Override
                    public void onNoneInternetConnection() {
                        Log.v(TAG,
                                "robin javaside uploadScore::onNoneInternetConnection()");
                    }

                    @Override
                    public void onFailure(String content) {
                        Log.v(TAG,
                                "robin javaside uploadScore::onFailure() content = "
                                        + content);
                    }

                    @Override
                    public void onUploadFinish(int status, int rank,
                                               int highestScore, int level, String levelname) {

                        Log.v(TAG,
                                "robin javaside uploadScore::onUploadFinish()");
                        Log.v(TAG, "robin javaside status = " + status);
                        Log.v(TAG, "robin javaside rank = " + rank);
                        Log.v(TAG, "robin javaside highestScore = "
                                + highestScore);
                        Log.v(TAG, "robin javaside level = " + level);
                        Log.v(TAG, "robin javaside levelname = " + levelname);

                        // Native code receives status, highestScore, rank, an order that differs
                        // from the listener's (status, rank, highestScore). A finished upload also
                        // starts a new global rank fetch, so rank data is refreshed after every
                        // completed upload.
                        refreshPlayerData(status, highestScore, rank);
                        getRankData();

                    }
                });
        Log.v(TAG, "robin javaside <--------------uploadScore() nickName = "
                + playerNickName + ",iScore = " + iScore);
    }

    public static void getRankData() {
        Log.v(TAG, "robin javaside -------------->getRankData()");
        String strChannelId = getCurrentChannelId();

        Log.v(TAG, "robin javaside channelId  = " + strChannelId);
        CompetitionSdk.getInstance().getCompetitionGlobalRank(strChannelId,
                new CompetitionRankListener() {

                    @Override
                    public void onNoneInternetConnection() {
                        Log.v(TAG,
                                "robin javaside getRankData::onNoneInternetConnection()");
                    }

                    @Override
                    public void onFailure(String arg0) {
                        Log.v(TAG,
                                "robin javaside getRankData::onFailure() arg0 = "
                                        + arg0);
                    }

                    @Override
                    public void onGetRankFinish(JSONObject arg0) {
                        Log.v(TAG,
                                "robin javaside getRankData::onGetRankFinish()");
                        // The rank JSON is turned into text with toString and passed to native
                        // code as a string.
                        String strRankData = arg0.toString();
                        Log.v(TAG, "robin javaside arg0 = " + arg0);
                        refreshRankData(strRankData);
                    }
                });
        Log.v(TAG, "robin javaside <--------------getRankData()");
    }

    public static void getAwardsList() {
        Log.v(TAG, "robin javaside -------------->getAwardsList()");

        String strChannelId = getCurrentChannelId();

        Log.v(TAG, "robin javaside channelId  = " + strChannelId);
        // Requests the prize list with fixed numeric arguments; on success the JSON reaches native
        // code as a string.
        CompetitionSdk.getInstance().getPrizeInfoList(strChannelId, 0, 50,
                new PrizeInfoListListener() {

                    @Override
                    public void onNoneInternetConnection() {
                        Log.v(TAG,
                                "robin javaside getAwardsList::onNoneInternetConnection()");
                    }

                    @Override
                    public void onFailure(String content) {
                        Log.v(TAG,
                                "robin javaside getAwardsList::onFailure() content = "
                                        + content);
                    }

                    @Override
                    public void OnSuccess(JSONObject arg0) {
                        Log.v(TAG,
                                "robin javaside getAwardsList::OnSuccess()");
                        String strResponse = arg0.toString();
                        Log.v(TAG, "robin javaside strResponse = "
                                + strResponse);
                        refreshAwardsList(strResponse);
                    }
                });
        Log.v(TAG, "robin javaside <--------------getAwardsList()");
    }

    public static void applyGetRewards(int iCompitionId, String phoneNum) {
        Log.v(TAG,
                "robin javaside -------------->applyGetRewards() compitionId = "
                        + iCompitionId + ", phoneNum = " + phoneNum);

        String strChannelId = getCurrentChannelId();

        Log.v(TAG, "robin javaside channelId  = " + strChannelId);

        // Queues the id. The listener below removes it while being constructed, which happens
        // during this same call, so when calls come one at a time the list never holds more than
        // one id.
        s_receivedRewardIds.add(iCompitionId);
        CompetitionSdk.getInstance().applyforPrize(strChannelId, iCompitionId,
                phoneNum, new ApplyForPrizeListener() {

                    // Captured once per listener, so every callback of this request reports the
                    // same id. For example, applyGetRewards(7, ...) on an empty list adds 7 and
                    // this line removes 7.
                    int chanllengeId = s_receivedRewardIds.remove(0);

                    @Override
                    public void onNoneInternetConnection() {
                        Log.v(TAG,
                                "robin javaside applyGetRewards::onNoneInternetConnection()");

                        // Both the offline and failure paths send the id back through
                        // applyGetRewardsFailed, so native code learns of every outcome that is
                        // not a success.
                        applyGetRewardsFailed(chanllengeId);
                    }

                    @Override
                    public void onFailure(String arg0) {
                        Log.v(TAG,
                                "robin javaside applyGetRewards::onFailure() arg0 = "
                                        + arg0);

                        applyGetRewardsFailed(chanllengeId);
                    }

                    @Override
                    public void onSuccess(int arg0) {
                        Log.v(TAG,
                                "robin javaside applyGetRewards::OnSuccess() arg0 = "
                                        + arg0);

                        // After a success the prize list is fetched again, so native code also
                        // gets an updated list through refreshAwardsList.
                        applyGetRewardsSuccess(chanllengeId, arg0);

                        getAwardsList();
                    }
                });
        Log.v(TAG,
                "robin javaside <--------------applyGetRewards()");
    }

    public static void getCompitionRules(int iCompitionId) {
        Log.v(TAG,
                "robin javaside -------------->getCompitionRules() compitionId = "
                        + iCompitionId);

        String strChannelId = getCurrentChannelId();

        Log.v(TAG, "robin javaside channelId  = " + strChannelId);

        // Same queue scheme as applyGetRewards, but with its own list, so rule ids and reward ids
        // never mix.
        s_comptitionRuleIds.add(iCompitionId);
        CompetitionSdk.getInstance().getRuleByCompitionId(strChannelId,
                iCompitionId, new GetRuleByCompitionIdListener() {

                    int chanllengeId = s_comptitionRuleIds.remove(0);

                    // Unlike reward applications, the no-connection and failure results for rules
                    // are only logged; native code receives nothing.
                    @Override
                    public void onNoneInternetConnection() {
                        Log.v(TAG,
                                "robin javaside getCompitionRules::onNoneInternetConnection()");
                    }

                    @Override
                    public void onFailure(String arg0) {
                        Log.v(TAG,
                                "robin javaside getCompitionRules::onFailure() arg0 = "
                                        + arg0);
                    }

                    @Override
                    public void onSuccess(JSONObject arg0) {
                        Log.v(TAG,
                                "robin javaside getCompitionRules::OnSuccess()");
                        String strResponse = arg0.toString();
                        Log.v(TAG, "robin javaside strResponse = "
                                + strResponse);
                        // Pairs the rule JSON text with the id captured at construction, so native
                        // code can tell which competition the rules belong to.
                        refreshCompitionRules(chanllengeId, strResponse);
                    }
                });
        Log.v(TAG,
                "robin javaside <--------------getCompitionRules()");
    }

    /**
     * Implemented in native code registered with the JVM; the methods above deliver their results
     * through these. A missing native symbol raises UnsatisfiedLinkError on the first call.
     */
    public static native void initSdkSuccess(int ret);

    public static native void registerPlayerSuccess(int valueId);

    public static native void synCurrentCompition(String jsonStr);

    public static native void refreshPlayerData(int status, int highestScore,
                                                int rank);

    public static native void refreshRankData(String strRankData);

    public static native void refreshAwardsList(String strAwardList);

    public static native void applyGetRewardsSuccess(int chanllengeId, int ret);

    public static native void applyGetRewardsFailed(int chanllengeId);

    public static native void refreshCompitionRules(int chanllengeId,
                                                    String strCompitionRules);

    /**
     * Called only from initSDKContext, and only with 1.
     */
    public static native void gotIsManufactoureOppoCallback(int isOppo);

    public static native void gotPlayerIdSuccessCallback(String playerId);

    /**
     * Receives the name from showNickNameEdit after trimming and the six-character cap.
     */
    public static native void setNickNameCallBack(String nickName);

}
