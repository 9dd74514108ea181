/*
 * Receives the rule object of the requested competition, as sent.
 */
package com.zl.bulogame.game.sdk.listener;

import org.json.JSONObject;

public interface GetRuleByCompitionIdListener extends BaseListener {

	void onSuccess(JSONObject rule);
}
