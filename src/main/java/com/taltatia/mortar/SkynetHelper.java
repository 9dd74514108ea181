/*
 * Shows a quit prompt on MortarGameActivity.sActivity, so that activity must already have been
 * created.
 */
package com.taltatia.mortar;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class SkynetHelper
{
	/**
	 * Asks the player whether to quit. The answer goes back to native code, which ends the game
	 * through step() when the quit is allowed.
	 */
	public static void showExit()
	{
		// The dialog can't be cancelled, so back or an outside tap can't close it and native code
		// always gets true or false.
		new AlertDialog.Builder(MortarGameActivity.sActivity)
			.setMessage("Quit the game?")
			.setPositiveButton("Quit", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					NativeGameLib.confirmQuitRequest(true);
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					NativeGameLib.confirmQuitRequest(false);
				}
			})
			.setCancelable(false)
			.show();
	}
}
