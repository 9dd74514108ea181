/*
 * Static activity reference set in MortarGameActivity.onCreate; it is null before that.
 */
package com.taltatia.mortar;

/**
 * Holds the running activity for the static calls that native code makes.
 */
public class Advertising
{
	public static MortarGameActivity activity = null;
}
