/*
 * Receives the leaderboard after SortScore has reordered it.
 */
package com.zl.bulogame.game.sdk.listener;

import org.json.JSONObject;

public interface CompetitionRankListener extends BaseListener {

	void onGetRankFinish(JSONObject rank);
}
