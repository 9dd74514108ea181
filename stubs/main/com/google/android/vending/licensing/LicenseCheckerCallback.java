// Stand-in for the Google Play licensing client's callback.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback
{
	void allow();

	void dontAllow();
}
