/*
 * Each test calls static helpers of HBSupport, PushServiceUtilities, GeneralUtilities and
 * NativeGameLib. The device side is set through Robolectric shadows and resource qualifiers. The
 * cases cover preferences and the UUID, locale tags, touch features and tablet size, Wi-Fi state,
 * encryption, push fields and calling methods by name.
 */
package com.taltatia.mortar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.taltatia.engine.Engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The device queries and helpers that native code calls, with the activity running.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTest
{
	/**
	 * Captured when the test object is built, before any test changes the JVM default. tearDown
	 * restores it so later tests see the original locale.
	 */
	private final Locale defaultLocale = Locale.getDefault();
	private MortarGameActivity activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(MortarGameActivity.class).setup().get();
	}

	@After
	public void tearDown()
	{
		Locale.setDefault(defaultLocale);
	}

	@Test
	public void preferencesAndUUIDAreKept()
	{
		assertFalse(HBSupport.PreferenceKeyExists("tutorialDone"));
		// A missing key reads as false.
		assertFalse(HBSupport.GetBoolPreference("tutorialDone"));
		HBSupport.SetBoolPreference("tutorialDone", true);
		assertTrue(HBSupport.PreferenceKeyExists("tutorialDone"));
		assertTrue(HBSupport.GetBoolPreference("tutorialDone"));

		String uuid = HBSupport.GetUUID();
		// The UUID must round-trip through UUID.fromString unchanged, so it is in canonical form.
		// A second call returns the same value.
		assertEquals(uuid, UUID.fromString(uuid).toString());
		assertEquals(uuid, HBSupport.GetUUID());
	}

	@Test
	public void languageAndLocaleTags()
	{
		Locale.setDefault(new Locale("zh", "CN"));
		// The language tag keeps the variant, while the locale tag stops at language and country:
		// en-US-POSIX against en-US. With no country, both are just the language.
		assertEquals("zh-CN", HBSupport.GetDeviceLanguage());
		assertEquals("zh-CN", HBSupport.GetDeviceLocale());
		Locale.setDefault(new Locale("en", "US", "POSIX"));
		assertEquals("en-US-POSIX", HBSupport.GetDeviceLanguage());
		assertEquals("en-US", HBSupport.GetDeviceLocale());
		Locale.setDefault(new Locale("fr"));
		assertEquals("fr", HBSupport.GetDeviceLanguage());
		assertEquals("fr", HBSupport.GetDeviceLocale());
	}

	@Test
	public void touchCapabilitiesAndTablet()
	{
		String[] features = { "android.hardware.touchscreen", "android.hardware.touchscreen.multitouch",
				"android.hardware.touchscreen.multitouch.distinct", "android.hardware.touchscreen.multitouch.jazzhand" };
		for (String feature : features)
		{
			shadowOf(activity.getPackageManager()).setSystemFeature(feature, false);
		}
		// With every touch feature off the result is -1. Touchscreen plus distinct multitouch
		// gives 2, even though plain multitouch stays off.
		assertEquals(-1, HBSupport.GetTouchscreenCapabilities());
		shadowOf(activity.getPackageManager()).setSystemFeature(features[0], true);
		shadowOf(activity.getPackageManager()).setSystemFeature(features[2], true);
		assertEquals(2, HBSupport.GetTouchscreenCapabilities());

		// The qualifiers set the screen size: a 320 by 480 dp screen is not a tablet, but a 1280
		// by 800 dp screen is.
		RuntimeEnvironment.setQualifiers("w320dp-h480dp-mdpi");
		assertEquals(0, HBSupport.IsDeviceTablet());
		RuntimeEnvironment.setQualifiers("w1280dp-h800dp-mdpi");
		assertEquals(1, HBSupport.IsDeviceTablet());
	}

	@Test
	public void wifiIsOffWithoutAWifiInterface()
	{
		ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network info gives 1; with none registered the result is 0.
		shadowOf(connMgr).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(1, HBSupport.GetWifi());
		shadowOf(connMgr).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		assertEquals(0, HBSupport.GetWifi());
	}

	@Test
	public void encryptDecryptRoundTripsNonAsciiText() throws Exception
	{
		HBSupport.Init("0123456789abcdef", "fedcba9876543210");
		byte[] cipher = HBSupport.Encrypt("昵称abc");
		// The text is 9 UTF-8 bytes (two 3-byte characters and three ASCII ones), so it fits in a
		// single 16-byte block. The decrypted bytes carry NUL padding after the text, hence the
		// cut at the first NUL.
		assertEquals(16, cipher.length);
		String plain = new String(HBSupport.Decrypt(cipher), "UTF-8");
		assertEquals("昵称abc", plain.substring(0, plain.indexOf('\0')));
	}

	@Test
	public void pushSenderIdAndReceivedFields()
	{
		// Before any push arrives, the message reads as an empty string.
		assertEquals("204861750359", PushServiceUtilities.GetGCMSenderIdFromManifest());
		assertEquals("", PushServiceUtilities.ExtractNotificationMessage());

		Bundle bundle = new Bundle();
		bundle.putString("payload", "Your base is under attack");
		bundle.putString("p", "hash");
		bundle.putString("s", "split");
		bundle.putString("t", "template");
		// The push is logged as PushReceived with its flag, and its fields become readable.
		// payload is the message, and p, s and t are the hash, split id and template id. Optional
		// data that was not given reads as null.
		NativeGameLib.PushReceived(bundle, true);
		assertEquals("[PushReceived(true)]", Engine.calls().subList(Engine.calls().size() - 1, Engine.calls().size()).toString());
		assertEquals("Your base is under attack", PushServiceUtilities.ExtractNotificationMessage());
		assertEquals("hash", PushServiceUtilities.ExtractNotificationPushHash());
		assertEquals("split", PushServiceUtilities.ExtractNotificationSplitId());
		assertEquals("template", PushServiceUtilities.ExtractNotificationTemplateId());
		assertEquals(null, PushServiceUtilities.ExtractNotificationOptionalData());
	}

	@Test
	public void generalUtilitiesCallsMethodsByName()
	{
		List<String> list = new ArrayList<String>();
		// Finds add(Object) on the list and calls it with the argument, returning true. The static
		// form first loads the class by its name.
		assertTrue(GeneralUtilities.CallClassMethodSimple(list, "add", Object.class, "unit"));
		assertEquals("[unit]", list.toString());
		assertTrue(GeneralUtilities.CallStaticClassMethod("com.taltatia.mortar.HBSupport", "SetBoolPreference", String.class, boolean.class, "sound", true));
		assertTrue(HBSupport.GetBoolPreference("sound"));

		// Each failure returns false instead of throwing and leaves the list as it was. The
		// failures are a parameter type given without its argument, remove(Integer), which List
		// does not declare, and an unknown class.
		assertFalse(GeneralUtilities.CallClassMethodSimple(list, "add", Object.class));
		assertFalse(GeneralUtilities.CallClassMethodSimple(list, "remove", Integer.class, 0));
		assertFalse(GeneralUtilities.CallStaticClassMethod("com.taltatia.mortar.NoSuchClass", "run"));
		assertEquals("[unit]", list.toString());
	}
}
