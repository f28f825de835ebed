package plugin.sdk.loader.core.entry.init;

import android.app.Activity;
import android.util.Log;

/** Stand-in for an outside plug-in loader's ActivityInitializer: no plug-ins are loaded; it only logs. */
public class ActivityInitializer {
	public static void onCreate(Activity activity) {
		Log.i("ActivityInitializer", "plug-in loader stand-in: onCreate " + activity.getClass().getSimpleName());
	}
}
