/*
 * Drives the promo dialog against an AdServer that each test opens in try-with-resources, so it is
 * closed when the test ends, and reads what the app shows through Robolectric's shadows. The first
 * test boots the app through the logo, waits for the dialog, presses its button and checks the two
 * requests it sends, then checks that the next ad within the server's interval is an interstitial,
 * not a second dialog. The second test builds an AdDialog by hand and catches any crash on any
 * thread while it loads and shows. Both poll with waitFor and count log lines with logged from
 * AdInterstitialTest.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import static com.Welverex.ZombieCity.Stormfighters40052.AdInterstitialTest.logged;
import static com.Welverex.ZombieCity.Stormfighters40052.AdInterstitialTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;

import com.zennoza.dialog.AdDialog;
import com.zennoza.server.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PromoDialogTest {

	@Test
	public void theDialogShowsTheFirstAppNotInstalledAndCountsItsShow() throws Exception {
		// Registers the first promoted package as installed in the shadow PackageManager, so the
		// dialog has to pass over it and show the second promo.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		// 60 * 60 * 1000 ms is one hour, long enough that the later "gameexit" request still falls
		// inside the server's interval.
		try (AdServer server = new AdServer(60 * 60 * 1000)
				.promo("com.example.installed", "Installed", "Already here")
				.promo("com.example.rocket", "Rocket Run", "Fly the rocket")) {
			// The logo's "gamestart" asks the ad server for the dialog once the SDK's init is done.
			Device d = new Device().frames(25);
			// The dialog needs the SDK's init and the server's reply first, so the test polls for
			// it instead of counting frames.
			waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Rocket Run", shadowOf(dialog).getTitle().toString());
			assertEquals("Fly the rocket", shadowOf(dialog).getMessage().toString());

			// Cancel sends the counts; the ok button's label is the code's own "", which hides it.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Waits until the server has recorded two requests; the asserts below then look among
			// them for the stats GET and the count POST.
			waitFor("counts sent", () -> server.requests.size() == 2);
			assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET https://config.example/pop/putstats?packageName=")));
			// The POST's query ends with the package that was shown, view=1 for one showing and
			// ok=0 because the pressed button was not an ok.
			assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith(
					"POST " + RequestParams.COUNT_AD_DIALOG_URL + " ") && r.endsWith("&package=com.example.rocket&view=1&ok=0")));
			// Adds up the log lines from both classes that would carry a device id; any such line
			// makes the sum non-zero.
			assertEquals("the device's ids stay out of the log", 0, logged("RequestParams", "imei=") + logged("UnionsUtil", "androidId="));

			// Within the server's interval the next ad ("gameexit") goes to the network instead.
			d.tap(240, 400).frames(20).tap(100, 750).frames(5);
			// Exactly one interstitial log line means the ad was handed to the network a single
			// time.
			waitFor("gameexit shown", () -> logged("Chartboost", "show interstitial") == 1);
			// The same dialog object is still the latest, so no second dialog was built for
			// "gameexit".
			assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		}
	}

	@Test
	public void aDialogLoadedBeforeItsListenerIsSetLeavesNoCrash() throws Exception {
		// Crashes from any thread go into this list rather than ending the run.
		List<Throwable> crashes = new ArrayList<>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		// An interval of 0 lets the dialog be served at once.
		try (AdServer server = new AdServer(0).promo("com.example.rocket", "Rocket Run", "Fly the rocket")) {
			AdDialog ad = new AdDialog(RuntimeEnvironment.getApplication());
			ad.init();
			Activity activity = Robolectric.setupActivity(Activity.class);
			// showAd is retried until it returns true, i.e. once the dialog has loaded, with no
			// listener ever set on the AdDialog.
			waitFor("loaded", () -> ad.showAd(activity));
			// Gives callbacks on other threads time to throw before the list is checked.
			Thread.sleep(200);
			// Comparing against an empty list makes a failure print every caught crash.
			assertEquals(new ArrayList<Throwable>(), crashes);
		} finally {
			// Puts the previous handler back, so tests run later in the same process keep normal
			// crash handling.
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}
}
