/*
 * Robolectric tests that play the game past its logo with Device, then check the ad SDK's banners
 * and the menu's store links. Banners land as AdView children of the FrameLayout with id 4096, and
 * their gravity follows the position each screen asks for. Settings are changed through
 * AdInterstitialTest.settings before a Device is made, so the SDK's init reads them. logged counts
 * ShadowLog lines for a tag, and waitFor polls while idling the main looper for the SDK's threads.
 * endSdk runs after each test to reset the settings and destroy the process-wide SDK.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import static com.Welverex.ZombieCity.Stormfighters40052.AdInterstitialTest.logged;
import static com.Welverex.ZombieCity.Stormfighters40052.AdInterstitialTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.zennoza.core.AdunionIns;
import com.zennoza.unions.JoyAd4J2me;
import com.zennoza.unions.JoyBannerAdPosition;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdBannerAndStoreTest {
	/**
	 * The page that both "More" and the about screen's free-coins tap open; it is compared whole,
	 * so its query is checked too.
	 */
	private static final String CATALOGUE = "http://catalog.example/android?language=en&tag=mobappbox";

	@Test
	public void menusShowTheBannerTopLeftAndTheRoundBottomLeft() {
		Device d = new Device().toMenu();
		// The box fills the activity, so a banner's place on screen comes only from its own
		// gravity inside the box, which assertBanner reads.
		FrameLayout box = d.activity.findViewById(4096);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, box.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, box.getLayoutParams().height);
		assertBanner(box, Gravity.LEFT | Gravity.TOP);
		// Asking again for the same position must not stack a second AdView; idle runs the view
		// change the SDK posted to the main thread before the count is read.
		AdunionIns.GetInstance(MID.mid).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("the next screen's banner replaces the one before", 1, box.getChildCount());

		// Entering a round asks for bottom-left; a child count of 1 shows that the top-left banner
		// was removed rather than kept under the new one.
		AdInterstitialTest.toRound(d);
		assertEquals("the new position replaces the old banners", 1, box.getChildCount());
		assertBanner(box, Gravity.LEFT | Gravity.BOTTOM);
	}

	@Test
	public void anEmptyAdmobIdStopsTheBannersInit() throws Exception {
		// This must come before the Device, because the banner's init reads the settings once; on
		// the empty id it logs once, returns early and never adds the box.
		AdInterstitialTest.settings("admob_id", "");
		Device d = new Device().toMenu();
		assertEquals(1, logged("JoyBannerAdAdmob", "AppId is not exist"));
		assertEquals(0, logged("JoyBannerAdAdmob", "Init success"));
		assertNull("no banner is shown", d.activity.findViewById(4096));
		// Closing with no banner shown must still run cleanly; idle flushes whatever it posted.
		AdunionIns.GetInstance(MID.mid).CloseBannerAd();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void anInmobiBannerWithoutItsAccountIsNotShown() throws Exception {
		// With InMobi chosen as the banner network and its account empty, the InMobi adapter takes
		// the same early return.
		AdInterstitialTest.settings("banner_type", "inmobi", "inmobi_account", "");
		Device d = new Device().toMenu();
		assertEquals(1, logged("JoyBannerAdInmobi", "mAccountId is not exist"));
		assertNull("no banner is shown", d.activity.findViewById(4096));
		AdunionIns.GetInstance(MID.mid).CloseBannerAd();
		shadowOf(Looper.getMainLooper()).idle();
	}


	@Test
	public void rateAndMoreOpenTheStorePages() {
		Device d = new Device().toMenu().frames(20);
		d.tap(240, 380).frames(10);
		// getNextStartedActivity removes the intent it returns, so the second read below sees only
		// the More tap's page.
		Intent i = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=com.Welverex.ZombieCity.Stormfighters40052", i.getDataString());

		d.frames(20).tap(240, 620).frames(5);
		i = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(CATALOGUE, i.getDataString());
	}

	@Test
	public void freeCoinsAreGivenAtMostOnceInThreeMinutes() {
		Device d = new Device().toMenu().frames(20);
		// y 460 opens the about screen (12); its button at y 520 gives the coins, shows a toast
		// and opens the catalogue page.
		d.tap(240, 460).frames(30);
		assertEquals(12, d.mc().canvasIndex);
		int coins = (int) Game.jbNum;
		d.tap(240, 520);
		assertEquals(coins + 500, (int) Game.jbNum);
		assertEquals("+500 COINS", ShadowToast.getTextOfLatestToast());
		assertEquals(CATALOGUE, shadowOf(d.activity).getNextStartedActivity().getDataString());
		// Zeroing the count and reloading the save file proves the +500 was written out, not only
		// held in memory.
		Game.jbNum = 0;
		Data.load();
		assertEquals("saved", coins + 500, (int) Game.jbNum);

		d.tap(240, 520);
		assertEquals(coins + 500, (int) Game.jbNum);
		// The refused second tap raises no toast, so the count stays at the first one.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void theSdksOtherEntryPointsRun() throws Exception {
		Device d = new Device().toMenu();
		// The logo's "gamestart" interstitial must finish first, as endSdk also requires, before
		// the SDK is driven by hand.
		waitFor("gamestart after init", () -> logged("Chartboost", "show interstitial") == 1);
		FrameLayout box = d.activity.findViewById(4096);
		AdunionIns ads = AdunionIns.GetInstance(MID.mid);
		assertEquals(10000, ads.getSwitchTime());
		assertTrue(ads.haveSupportAd());
		ads.ResumeAd();
		// Closing hides the box (GONE) but leaves it in the layout, so the next show can reuse it.
		ads.CloseBannerAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, box.getVisibility());

		// A second entry point into the same SDK; its timers run on the main looper, so idleFor
		// below fires them.
		JoyAd4J2me j2me = JoyAd4J2me.GetInstance();
		j2me.SetAdActivity(d.activity);
		// Its timers: a top-right banner at 4 s, shown at 30 s, "gamestart" at 40 s. The stand-in
		// MediaPlayer's looping music would keep the clock from moving on, so it is paused.
		MC.menump.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
		assertBanner(box, Gravity.RIGHT | Gravity.TOP);
		waitFor("gamestart", () -> logged("Chartboost", "show interstitial") == 2);
		// For "gamescore" this setup opens the game's store page rather than an interstitial.
		j2me.ShowAd("gamescore");
		assertEquals("market://details?id=com.Welverex.ZombieCity.Stormfighters40052",
				shadowOf(d.activity).getNextStartedActivity().getDataString());
		j2me.ShowBannerAd();
		assertBanner(box, Gravity.RIGHT | Gravity.TOP);
		j2me.CloseBannerAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, box.getVisibility());
		j2me.ResumeAd();
		// Destroying through JoyAd4J2me releases the adapters held by the shared AdunionIns, so
		// haveSupportAd turns false.
		j2me.DestroyAd();
		assertFalse("the adapters are released", ads.haveSupportAd());
		j2me.ShowAd("gamescore");
		assertEquals("a new SDK is started", "market://details?id=com.Welverex.ZombieCity.Stormfighters40052",
				shadowOf(d.activity).getNextStartedActivity().getDataString());
		// The new SDK's init must finish before endSdk destroys it again.
		waitFor("its init", () -> logged("JoyAd", "Init ad complete") == 3);

		ads.DestroyAd();
		shadowOf(Looper.getMainLooper()).idle();
		// Destroying removes the AdViews from the box, not just hides them.
		assertEquals(0, box.getChildCount());
	}

	@After
	public void endSdk() throws Exception {
		new AdInterstitialTest().endSdk();
	}

	/**
	 * Reads the last child because the SDK adds each new banner at the end; it checks that the box
	 * is visible, the ad unit id and the gravity.
	 */
	private static void assertBanner(FrameLayout box, int gravity) {
		assertEquals(View.VISIBLE, box.getVisibility());
		AdView ad = (AdView) box.getChildAt(box.getChildCount() - 1);
		assertEquals("ca-app-pub-3940256099942544/6300978111", ad.getAdUnitId());
		assertEquals(gravity, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
	}
}
