/*
 * Broadcast receiver that accepts any intent and returns without acting on it.
 */
package com.taltatia.mortar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalNotification extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		return;
	}
}
