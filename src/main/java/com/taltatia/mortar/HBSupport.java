/*
 * Static helpers that expose device, locale, account, network, audio and preference data as plain
 * strings and ints, plus AES-CBC encryption and decryption with a key and IV set through Init.
 * Most methods reach Android through the shared activity in Advertising.activity or
 * MortarGameActivity.sActivity, so that activity must exist before they are called. A per-install
 * UUID is written to a file on first request and cached in sID for the life of the process.
 */
package com.taltatia.mortar;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.conn.util.InetAddressUtils;

public class HBSupport {
	/**
	 * Name of the file in the app files dir that holds the per-install UUID.
	 */
	private static final String INSTALLATION = "INSTALLATION";
    /**
     * Replaced by Init. Encrypt and Decrypt use the default-charset bytes of this string as the
     * AES key.
     */
    private static String keyString				  = "KEY_PLACEHOLDER_";
	private static String initializationvectorString = "IV_PLACEHOLDER__";	
	/**
	 * Filled once by GetUUID and then returned from memory.
	 */
	private static String sID = null;

	/**
	 * Call before Encrypt or Decrypt. The key's bytes must be 16, 24 or 32 long and the IV's bytes
	 * 16 long, or cipher init throws.
	 */
	public static void Init(String keyString, String initializationVectorString) {
		HBSupport.keyString = keyString;
		HBSupport.initializationvectorString = initializationVectorString;
	}

	/**
	 * With NoPadding the input length must be a multiple of 16 bytes. Any zero bytes that Encrypt
	 * appended are still present in the output.
	 */
	public static byte[] Decrypt(byte[] ciphertextBytes) throws Exception {
		byte[] keyBytes = keyString.getBytes();
		byte[] initializationvectorBytes = initializationvectorString.getBytes();

		IvParameterSpec iv = new IvParameterSpec(initializationvectorBytes);
		SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

		return cipher.doFinal(ciphertextBytes);
	}

	public static byte[] Encrypt(String plaintext) throws Exception {
		byte[] keyBytes = keyString.getBytes();
		byte[] initializationvectorBytes = initializationvectorString.getBytes();

		IvParameterSpec iv = new IvParameterSpec(initializationvectorBytes);
		
		// getBytes uses the platform default charset, so the same text must be decoded with the
		// same charset.
		byte[] bytes = plaintext.getBytes();
		// Zero-pads up to the next multiple of 16. For example, 5 bytes become 16; 16 bytes become
		// 32, because 16 - (16 % 16) = 16 adds a whole block.
		byte[] plaintextBytes = new byte[bytes.length+(16-(bytes.length%16))];
		System.arraycopy(bytes, 0, plaintextBytes, 0, bytes.length);
		
		SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

		return cipher.doFinal(plaintextBytes);
	}
	
	/**
	 * Returns an empty string rather than null when no ID is available.
	 */
	public static String GetAndroidID(){
		ContentResolver cr = MortarApplication.getContext().getContentResolver();
		String androidID = Settings.Secure.getString(cr,Settings.Secure.ANDROID_ID); 
		if ( androidID == null ) {
			androidID = "";
		}
		return androidID;
	}
	
	public static boolean PreferenceKeyExists(String key) {
        // All three preference methods share this private preferences file name, so keys are
        // shared among them.
        SharedPreferences prefs = Advertising.activity.getSharedPreferences("MortarGameActivity", Context.MODE_PRIVATE);
		return prefs.contains(key);
	}
	
	public static boolean GetBoolPreference(String key){
		SharedPreferences prefs = Advertising.activity.getSharedPreferences("MortarGameActivity", Context.MODE_PRIVATE);
		return prefs.getBoolean(key, false);
	}
	
	public static void SetBoolPreference(String key, boolean val){
		SharedPreferences prefs = Advertising.activity.getSharedPreferences("MortarGameActivity", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(key, val);
		// commit writes synchronously before returning.
		edit.commit();
	}
	
	/**
	 * The view change is posted to the UI thread because views may only be changed there.
	 */
	public static void SetKeepScreenOn(final boolean value)
	{
		MortarGameActivity.sActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				MortarGameActivity.sActivity.mView.getSurfaceView().setKeepScreenOn(value);
			}
		});
	}
	
	/**
	 * Each later check overwrites the result, so the highest supported level wins: -1 none, 0
	 * touch, 1 multitouch, 2 distinct, 3 jazzhand.
	 */
	public static int GetTouchscreenCapabilities() {
		int result = -1;
		if ( Advertising.activity.getPackageManager().hasSystemFeature("android.hardware.touchscreen") ) {
			result = 0;
			Log.i("taltatia.mortar","Reporting touchscreen");
		}
		if ( Advertising.activity.getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch") ) {
			result = 1;
			Log.i("taltatia.mortar","Reporting multitouch");
		}
		if ( Advertising.activity.getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch.distinct") ) {
			result = 2;
			Log.i("taltatia.mortar","Reporting distinct touch");
		}
		if ( Advertising.activity.getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch.jazzhand") ) {
			result = 3;
			Log.i("taltatia.mortar","Reporting jazzhand distinct multitouch");
		}
		return result;
	}
	
	public static int GetPhysicalScreenSizeTypeMask() {
		// Returns the raw screenLayout bits; the caller must apply the mask it needs.
		return Advertising.activity.getResources().getConfiguration().screenLayout;
	}
	
	public static int GetDensityDPIType() {
		DisplayMetrics dM = new DisplayMetrics();
		Advertising.activity.getWindowManager().getDefaultDisplay().getMetrics(dM);
		return dM.densityDpi;
	}
	
	/**
	 * Joins account names with commas and strips the trailing one. Two accounts give "a,b"; with
	 * no accounts the result is an empty string.
	 */
	public static String GetAccountEmails() {
		
		String allEmailsCSV = "";

		Account[] accounts = AccountManager.get(Advertising.activity).getAccounts();
		for (Account account : accounts) {
			allEmailsCSV += account.name + ",";
		}
		if ( allEmailsCSV.length() == 0 ) {
			return "";
		} else {
			return allEmailsCSV.substring(0,allEmailsCSV.length()-1);
		}
	}
	
	/**
	 * Returns the first account of type "com.google", or an empty string when there is none.
	 */
	public static String GetGoogleAccount() {
		String acctName = "";
		Account[] acctArray = AccountManager.get(Advertising.activity).getAccountsByType("com.google");
		if ( 0 < acctArray.length ) {
			// return first entry
			acctName = acctArray[0].name;
		}
		return acctName;
	}
	
	public static String GetAndroidVersion() {
		Integer apiVersion = new Integer(android.os.Build.VERSION.SDK_INT);
		return apiVersion.toString();
	}
	
	public static String GetPackageName() {
		return Advertising.activity.getPackageName();
	}

	public static String GetManufacturer() {
		return android.os.Build.MANUFACTURER;
	}

	public static String GetModel() {
		return android.os.Build.MODEL;
	}
	
	public static int GetWifi() {
		
		ConnectivityManager connMgr = ( (ConnectivityManager) Advertising.activity.getSystemService (Context.CONNECTIVITY_SERVICE) );
		NetworkInfo info = connMgr.getNetworkInfo (ConnectivityManager.TYPE_WIFI);
		
		if(info != null && info.isConnected()) { 
			return 1; 
		} else { 
			return 0; 
		}
	}

	public static String GetCountry() {
		String country = java.util.Locale.getDefault().getCountry();
		Log.i("taltatia.Mortar","Country is "+country);
		return country;
	}
	
	public static void HomeOut() {
	    Intent HomeIntent = new Intent(Intent.ACTION_MAIN);
	    HomeIntent.addCategory(Intent.CATEGORY_HOME);
	    HomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    MortarGameActivity.sActivity.startActivity(HomeIntent);
	}
	
    /**
     * Returns the versionCode as a string, or "-1" if the package lookup throws.
     */
    public static String GetPackageVersion() {
        Context context = Advertising.activity;
        Integer code = -1;

        try {
            code = context.
                    getPackageManager().
                    getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).
                    versionCode;
        } catch (Exception ex) {
            Log.e("taltatia.Mortar",ex.toString());
        }

        return code.toString();
    }
    
	/**
	 * Returns an empty string when there is no telephony service or the ID is null.
	 */
	public static String GetDeviceID() {
		
		String deviceId = "";
		
		Object service = Advertising.activity.getSystemService(Context.TELEPHONY_SERVICE);

		if (service == null) {
			return deviceId;
		}
		
		TelephonyManager telephonyManager = (TelephonyManager) service;

		if (telephonyManager == null) {
			return deviceId;
		}
		
		deviceId = telephonyManager.getDeviceId();
		if (deviceId == null) {
			deviceId = "";
		}
		
		return deviceId;
	}
	
	/**
	 * Joins the parts with dashes and skips empty ones: en + US gives "en-US", and a variant adds
	 * one more "-variant".
	 */
	public static String GetDeviceLanguage() {
		// build up the language tag.
		Locale deviceLocale = Locale.getDefault();
		String language= deviceLocale.getLanguage();
		String country = deviceLocale.getCountry();
		String variant = deviceLocale.getVariant();
		String result = language
				+ ((country != null && country.length() > 0) ? "-" + country : "")
				+ ((variant != null && variant.length() > 0) ? "-" + variant : "");
		
		return result;
	}

    /**
     * Same as GetDeviceLanguage without the variant part.
     */
    public static String GetDeviceLocale()
    {
        Locale deviceLocale = Locale.getDefault();
        String language = deviceLocale.getLanguage();
        String country = deviceLocale.getCountry();

        if (country.length() > 0)
        {
            language = language.concat("-").concat(country);
        }

        return language;
    }
    
    /**
     * getUIThread work: posts the activity's update dialog to the UI thread.
     */
    private static void ShowUpdateDialog(final String marketplace) {
        Advertising.activity.runOnUiThread(new Runnable() {
    			public void run() {
    				Advertising.activity.UpdateDialog(marketplace);
    			}});
    }
   
    /**
     * Synchronized so two first callers cannot both create the file. The file is written only if
     * absent, and any IO error is rethrown unchecked.
     */
    public synchronized static String GetUUID (){
        if (sID == null) {  
            File installation = new File(Advertising.activity.getFilesDir(),INSTALLATION);
            try {
                if (!installation.exists())
                    writeInstallationFile(installation);
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
    
    public static int IsDeviceTablet() {
		DisplayMetrics dm = new DisplayMetrics();
        Advertising.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // screen diagonal in inches
        double screenInches = Math.sqrt(dm.widthPixels * dm.widthPixels + dm.heightPixels * dm.heightPixels) / dm.densityDpi;
        return (screenInches > 6.5d ? 1 : 0);
    }
    
    /**
     * Returns 0 when the audio service is unavailable.
     */
    public static int GetMusicStreamMaxVolume() {
		AudioManager audio = (AudioManager)MortarGameActivity.sActivity.getSystemService(Context.AUDIO_SERVICE);
		if ( null != audio ) {
			int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			return maxVolume;
		}
		
		return 0;
    }
    
    public static int GetMusicStreamVolume() {
		AudioManager audio = (AudioManager)MortarGameActivity.sActivity.getSystemService(Context.AUDIO_SERVICE);
		if ( null != audio ) {
			return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		
		return 0;
    }
    
    /**
     * Only a wired headset is checked; other audio outputs are not.
     */
    public static int AreHeadphonesConnected() {
		AudioManager audio = (AudioManager)MortarGameActivity.sActivity.getSystemService(Context.AUDIO_SERVICE);
		if ( null != audio ) {
			if ( audio.isWiredHeadsetOn() ) {
				return 1;
			} else {
				return 0;
			}
		}
		
		// Default to treating as no headphones.
		return 0;
    }
    
    /**
     * Reads the whole file and decodes it with the default charset.
     */
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }
 
    /**
     * Writes a random UUID string; it is read back by readInstallationFile.
     */
    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
    
    /**
     * Collects non-loopback addresses. With v4only true it returns only IPv4 addresses; with false
     * only IPv6, upper-cased and without the %scope suffix, so "fe80::1%wlan0" becomes "FE80::1".
     * Any exception is swallowed, leaving the list gathered so far.
     */
    public static String[] getIPAddresses(boolean v4only) {   
        List<String> addrList = new LinkedList<String>();
    	try {
    	    // If getNetworkInterfaces returns null, Collections.list throws; the outer catch then
    	    // yields an empty array.
    	    List<NetworkInterface> intfcList = Collections.list(NetworkInterface.getNetworkInterfaces());
    		for (NetworkInterface intfc : intfcList) {
    			try {
    			    List<InetAddress> addresses = Collections.list(intfc.getInetAddresses());
    				for (InetAddress address : addresses) {
    				    
    				    // Skip loopback addresses
    					if (address.isLoopbackAddress()) {
    						continue;
    					}
    					String addr = address.getHostAddress().toUpperCase();
    					boolean isIPv4 = InetAddressUtils.isIPv4Address(addr);
    					if(v4only){
    						if(isIPv4){ addrList.add(addr); }
    					}
    					else if (!isIPv4) {
    						int delim = addr.indexOf('%');		// drop IPv6 scope suffix
    						addrList.add(delim<0 ? addr : addr.substring(0, delim));
    					}
    				}
    			}
    			catch (Exception exx) {}
    		}
    	}
    	catch (Exception ex) {}
		return addrList.toArray(new String[addrList.size()]);
    }
}
