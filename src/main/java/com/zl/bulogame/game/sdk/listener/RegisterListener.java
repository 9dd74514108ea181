/*
 * Receives the uid the server assigned, after CompetitionSdk has stored it.
 */
package com.zl.bulogame.game.sdk.listener;

public interface RegisterListener extends BaseListener {

	void onSuccess(int uid);
}
