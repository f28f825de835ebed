package com.Welverex.ZombieCity.Stormfighters40052;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zennoza.core.AdunionIns;
import com.zennoza.unions.JoyAd;
import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.util.PropertyUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdInterstitialTest {

	@Test
	public void adsAskedBeforeInitAreShownAfterItByTheNetwork() throws Exception {
		Device d;
		// Holding the registry's lock keeps the SDK's init thread from finishing during the logo.
		synchronized (JoyAdAdapter.class) {
			d = new Device().frames(25);
			assertEquals(1, logged("JoyAd", "Memory ad type: gamestart"));
		}
		// The promo-dialog request fails (closed proxy), so the Chartboost stand-in shows the ad.
		waitFor("gamestart shown", () -> logged("Chartboost", "show interstitial") == 1);

		toRound(d.tap(240, 400));
		d.tap(440, 100);
		assertEquals(25, d.mc().canvasIndex);
		waitFor("gamepause shown", () -> logged("Chartboost", "show interstitial") == 2);
	}

	@Test
	public void noAdWithoutARegisteredNetworkOrPastTheIfshowGate() throws Exception {
		settings("chartboost_app_id", "", "ifshow_gameexit", "100");
		Device d = new Device().frames(25);
		waitFor("no ad for gamestart", () -> logged("JoyAd", "No display advertising") == 1);

		d.tap(240, 400).frames(20).tap(100, 750).frames(5);
		assertEquals(9, d.mc().canvasIndex);
		assertEquals(1, logged("JoyAd", "Display conditions are not satisfied."));
		assertEquals(0, logged("Chartboost", "show interstitial"));
	}

	@Test
	public void anInitWithoutANetworkIsTriedAgainByTheNextOne() throws Exception {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity activity = Robolectric.setupActivity(Activity.class);
		JoyAd ad = new JoyAd();
		ad.initAd(activity);
		assertEquals(1, logged("JoyAd", "www.mirror.example"));
		shadowOf(cm).setActiveNetworkInfo(network);
		ad.initAd(activity);
		waitFor("init done", () -> logged("JoyAd", "Init ad complete") == 1);
		ad.destroyAd();
	}

	/** From the main menu: Start, the first fighter, level 1, the shop's start; the tutorial is skipped. */
	static void toRound(Device d) {
		Data.jx = 5;
		d.frames(20).tap(240, 300).frames(20).tap(360, 740).frames(20).tap(240, 650).frames(20).tap(240, 650).frames(30);
		assertEquals(20, d.mc().canvasIndex);
	}

	@After
	public void endSdk() throws Exception {
		settings();
		Field f = AdunionIns.class.getDeclaredField("instance");
		f.setAccessible(true);
		if (f.get(null) != null) {
			// The logo's "gamestart" is let finish first: its threads need the SDK's activity.
			waitForGamestart();
			AdunionIns.GetInstance(MID.mid).DestroyAd();
		}
	}

	/** Waits until the logo's "gamestart" has been shown or refused. */
	static void waitForGamestart() throws InterruptedException {
		waitFor("gamestart done", () -> logged("JoyAd", "Show ad:") + logged("JoyAd", "No display advertising") > 0);
	}

	/** The SDK's settings file with the given key/value pairs changed; none reloads the file. */
	static void settings(String... kv) throws Exception {
		Properties p = null;
		if (kv.length > 0) {
			p = new Properties();
			try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("joyad/default.properties")) {
				p.load(in);
			}
			for (int i = 0; i < kv.length; i += 2) {
				p.setProperty(kv[i], kv[i + 1]);
			}
		}
		Field f = PropertyUtil.class.getDeclaredField("properties");
		f.setAccessible(true);
		f.set(null, p);
	}

	static long logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
	}

	/** Waits up to 10 s for the SDK's threads, running what they post to the main thread. */
	static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(what, done.getAsBoolean());
	}
}
