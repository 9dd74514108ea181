/*
 * Passes messages to Log.d only while Define.DEBUG is true and drops them otherwise.
 */
package com.zl.bulogame.game.sdk.util;

import android.util.Log;

import com.zl.bulogame.game.sdk.constant.Define;

/**
 * The SDK's debug log.
 */
public class CrashHandler {
  public static void d(String tag, String msg) {
    if (Define.DEBUG) {
      Log.d(tag, msg);
    }
  }
}
