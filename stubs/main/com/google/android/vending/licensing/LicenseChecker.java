// Stand-in for the Google Play licensing client. The licence server can't be had here, so every
// check is refused.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker
{
	/**
	 * Takes only a context, where the Play licensing client's constructor also takes a Policy and
	 * a public key.
	 */
	public LicenseChecker(Context context)
	{
	}

	public void checkAccess(LicenseCheckerCallback callback)
	{
		callback.dontAllow();
	}
}
