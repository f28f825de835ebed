package com.Welverex.ZombieCity.Stormfighters40052;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: starts the game on the device stand-in and plays a touch script, one line at
 * a time, printing the screen shown after each. Lines, in the game's 480x800 coordinates:
 * tap x y | drag x1 y1 x2 y2 | back | wait N (frames). '#' starts a comment. The log goes to
 * target/logcat.txt.
 */
@RunWith(RobolectricTestRunner.class)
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
			default:
				throw new IllegalArgumentException("unknown line: " + line);
			}
			System.out.println(cmd + " -> " + d.status());
		}
	}
}
