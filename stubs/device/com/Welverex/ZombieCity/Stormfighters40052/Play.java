package com.Welverex.ZombieCity.Stormfighters40052;

import static com.Welverex.ZombieCity.Stormfighters40052.AdInterstitialTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: starts the game on the device stand-in and plays a touch script, one line at
 * a time, printing the screen shown after each. Lines, in the game's 480x800 coordinates:
 * tap x y | drag x1 y1 x2 y2 | back | wait N (frames) | press LABEL (the shown dialog's button).
 * '#' starts a comment. After each line it also prints what Android shows beside the GL view: a
 * dialog that opened, the pages opened, a toast, and what the ad server stand-in was sent. The log
 * goes to target/logcat.txt. -Dplay.promos=FILE starts the ad server stand-in with the promos in
 * FILE (package|title|text a line); -Dplay.save=FILE keeps the save file in FILE from run to run.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Play {
	public static void main(String[] args) {
		System.setProperty("play.script", args[0]);
		Result r = new JUnitCore().run(Play.class);
		r.getFailures().forEach(f -> {
			System.out.println(f.getMessage());
			f.getException().printStackTrace(System.out);
		});
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		// The phone's log (logcat) goes to a file beside the build.
		ShadowLog.stream = new PrintStream(new FileOutputStream(System.getProperty("play.logcat", "logcat.txt")), true);
		List<String> lines = Files.readAllLines(Paths.get(System.getProperty("play.script")));
		String promos = System.getProperty("play.promos", "");
		if (!promos.isEmpty()) {
			server = new AdServer(60 * 60 * 1000);
			for (String promo : Files.readAllLines(Paths.get(promos))) {
				String[] p = promo.split("\\|");
				server.promo(p[0], p[1], p[2]);
			}
		}
		String save = System.getProperty("play.save", "");
		File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), Data.fileName);
		if (!save.isEmpty() && Files.exists(Paths.get(save))) {
			Files.copy(Paths.get(save), saved.toPath());
		}
		Device d = new Device();
		System.out.println("start: " + d.status());
		for (String line : lines) {
			String cmd = line.replaceAll("#.*", "").trim();
			if (cmd.isEmpty()) {
				continue;
			}
			String[] w = cmd.split("\\s+");
			switch (w[0]) {
			case "tap":
				d.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				d.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				d.back();
				break;
			case "wait":
				d.frames(Integer.parseInt(w[1]));
				break;
			case "press":
				press(cmd.substring(6).trim());
				break;
			default:
				throw new IllegalArgumentException("unknown line: " + line);
			}
			System.out.println(cmd + " -> " + d.status());
			shown(d);
		}
		if (!save.isEmpty() && saved.exists()) {
			Path to = Paths.get(save).toAbsolutePath();
			Files.createDirectories(to.getParent());
			Files.copy(saved.toPath(), to, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private AdServer server;
	private AlertDialog dialog;
	private int toasts, requests;

	/** Prints the dialog that opened, the pages opened, a toast and the requests the ad server got. */
	private void shown(Device d) {
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		if (latest != null && latest != dialog) {
			dialog = latest;
			StringBuilder labels = new StringBuilder();
			for (Button b : buttons(latest)) {
				labels.append(" [").append(b.getText()).append(']');
			}
			System.out.println("  dialog: " + shadowOf(latest).getTitle() + " | " + shadowOf(latest).getMessage() + " |" + labels);
		}
		for (Intent i; (i = shadowOf(d.activity).getNextStartedActivity()) != null;) {
			if (Intent.ACTION_VIEW.equals(i.getAction())) {
				System.out.println("  page: " + i.getDataString());
			}
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (; server != null && requests < server.requests.size(); requests++) {
			System.out.println("  ad server got: " + server.requests.get(requests));
		}
	}

	/** The dialog's visible buttons. */
	private static List<Button> buttons(AlertDialog dialog) {
		List<Button> buttons = new ArrayList<>();
		for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
			Button b = dialog.getButton(which);
			if (b != null && b.getVisibility() == View.VISIBLE) {
				buttons.add(b);
			}
		}
		return buttons;
	}

	/**
	 * Presses the shown dialog's visible button with the label, waiting for the ad SDK's threads to
	 * bring the dialog, then for what the press sends to reach the ad server stand-in.
	 */
	private void press(String label) throws InterruptedException {
		List<Button> found = new ArrayList<>();
		waitFor("a dialog with " + label, () -> {
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			if (latest != null && latest.isShowing()) {
				buttons(latest).stream().filter(b -> label.equals(b.getText().toString())).forEach(found::add);
			}
			return !found.isEmpty();
		});
		int sent = server.requests.size();
		found.get(0).performClick();
		waitFor("the press sent", () -> server.requests.size() > sent);
	}
}
