/*
 * Receives the status the server gives after the channel check.
 */
package com.zl.bulogame.game.sdk.listener;

public interface CheckChannelListener extends BaseListener {

	void onCheckChannelFinish(int status);
}
