/*
 * Receives the server's code when a prize application is accepted.
 */
package com.zl.bulogame.game.sdk.listener;

public interface ApplyForPrizeListener extends BaseListener {

	void onSuccess(int code);
}
