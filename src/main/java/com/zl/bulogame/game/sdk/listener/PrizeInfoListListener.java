/*
 * Receives the prize list object unchanged; its method is spelled OnSuccess.
 */
package com.zl.bulogame.game.sdk.listener;

import org.json.JSONObject;

public interface PrizeInfoListListener extends BaseListener {

	void OnSuccess(JSONObject prizes);
}
