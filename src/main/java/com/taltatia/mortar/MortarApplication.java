/*
 * Exposes the application context statically from onCreate on; getContext() returns null before
 * Application.onCreate has run.
 */
package com.taltatia.mortar;

import android.app.Application;
import android.content.Context;

public class MortarApplication extends Application
{
	private static Context sContext = null;

	@Override
	public void onCreate()
	{
		super.onCreate();
		sContext = getApplicationContext();
	}

	public static Context getContext()
	{
		return sContext;
	}
}
