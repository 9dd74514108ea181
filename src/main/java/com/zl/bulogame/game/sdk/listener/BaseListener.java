/*
 * onFailure arrives on the main thread; onNoneInternetConnection arrives on the calling thread.
 */
package com.zl.bulogame.game.sdk.listener;

/**
 * What every SDK call tells its listener when it can't reach the server or the server refuses.
 */
public interface BaseListener {

	void onNoneInternetConnection();

	void onFailure(String msg);
}
