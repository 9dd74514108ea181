/*
 * Static helpers for push notifications. They read a sender id from the activity's manifest
 * meta-data and expose fields of the most recent push bundle, which NativeGameLib.PushReceived
 * stores in lastBundle. Each Extract method returns "" when no bundle has been stored.
 * Registration does nothing, and the device token is always "".
 */
package com.taltatia.mortar;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class PushServiceUtilities
{
    /**
     * Must be set before GetGCMSenderIdFromManifest is called; when it is null, the resulting
     * exception is caught there and "" is returned.
     */
    public static MortarGameActivity activity = null;
    public static Bundle lastBundle = null;

    public static String GetGCMSenderIdFromManifest()
    {
        String senderId = "";
        try
        {
            PackageManager pm = activity.getPackageManager();
            ComponentName cn = activity.getComponentName();
            ActivityInfo ai = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if(bundle.containsKey("com.taltatia.mortar.GCMSenderId"))
            {
                String idString = bundle.getString("com.taltatia.mortar.GCMSenderId");
                String prefix = "id=";
                // Takes the text after the first "id=", so "id=12345" yields "12345"; if the
                // prefix is absent, indexOf gives -1, start becomes 2, and "12345" yields "345".
                int idStart = idString.indexOf(prefix) + prefix.length();
                senderId = idString.substring(idStart);
            }
            else
            {
                Log.e("taltatia.mortar", "GCMSenderId not found!");
            }
        }
        catch(Throwable t)
        {
            Log.e("taltatia.mortar", "Couldn't get GCM Sender ID");
        }
        return senderId;
    }
    
    public static void AttemptRegisterForPushNotifications()
    {
        return;
    }
    
    public static String ExtractDeviceToken()
    {
        return "";
    }
    
    public static String ExtractNotificationMessage()
    {
        // Bundle.getString returns null for a missing key, so a stored bundle without "payload"
        // gives null rather than ""; the same holds for the keys below.
        if(lastBundle != null) return lastBundle.getString("payload");
        return "";
    }
    
    public static String ExtractNotificationPushHash()
    {
        if(lastBundle != null) return lastBundle.getString("p");
        return "";
    }

    public static String ExtractNotificationSplitId()
    {
        if(lastBundle != null) return lastBundle.getString("s");
        return "";
    }

    public static String ExtractNotificationTemplateId()
    {
        if(lastBundle != null) return lastBundle.getString("t");
        return "";
    }

    public static String ExtractNotificationOptionalData()
    {
        if(lastBundle != null) return lastBundle.getString("o");
        return "";
    }
}
