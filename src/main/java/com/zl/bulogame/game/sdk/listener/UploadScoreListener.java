/*
 * Receives the upload status, rank, best score, level and level name.
 */
package com.zl.bulogame.game.sdk.listener;

public interface UploadScoreListener extends BaseListener {

	void onUploadFinish(int status, int rank, int highestScore, int level, String levelname);
}
