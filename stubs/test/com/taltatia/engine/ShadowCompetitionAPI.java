// Stand-in for the native engine, libmortargame.so: the callbacks of CompetitionAPI.
package com.taltatia.engine;

import com.taltatia.mortar.CompetitionAPI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CompetitionAPI.class)
public class ShadowCompetitionAPI {
    @Implementation
    protected static void initSdkSuccess(int ret) {
        Engine.call("initSdkSuccess", ret);
    }

    @Implementation
    protected static void registerPlayerSuccess(int valueId) {
        Engine.call("registerPlayerSuccess", valueId);
    }

    @Implementation
    protected static void synCurrentCompition(String jsonStr) {
        Engine.call("synCurrentCompition", jsonStr);
    }

    @Implementation
    protected static void refreshPlayerData(int status, int highestScore, int rank) {
        Engine.call("refreshPlayerData", status, highestScore, rank);
    }

    @Implementation
    protected static void refreshRankData(String strRankData) {
        Engine.call("refreshRankData", strRankData);
    }

    @Implementation
    protected static void refreshAwardsList(String strAwardList) {
        Engine.call("refreshAwardsList", strAwardList);
    }

    @Implementation
    protected static void applyGetRewardsSuccess(int chanllengeId, int ret) {
        Engine.call("applyGetRewardsSuccess", chanllengeId, ret);
    }

    @Implementation
    protected static void applyGetRewardsFailed(int chanllengeId) {
        Engine.call("applyGetRewardsFailed", chanllengeId);
    }

    @Implementation
    protected static void refreshCompitionRules(int chanllengeId, String strCompitionRules) {
        Engine.call("refreshCompitionRules", chanllengeId, strCompitionRules);
    }

    @Implementation
    protected static void gotIsManufactoureOppoCallback(int isOppo) {
        Engine.call("gotIsManufactoureOppoCallback", isOppo);
    }

    @Implementation
    protected static void gotPlayerIdSuccessCallback(String playerId) {
        Engine.call("gotPlayerIdSuccessCallback", playerId);
    }

    @Implementation
    protected static void setNickNameCallBack(String nickName) {
        Engine.call("setNickNameCallBack", nickName);
    }
}
