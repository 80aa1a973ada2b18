package cast.screen.mirroring.anyviewcastmirroring.util.helper;

import android.util.Log;

/**
 * Writes the app's events to the Android log under one tag.
 */
public class AnalyticsLogger {

    private static final String TAG = "AnalyticsLogger";

    public static void logCustomEvent(String event, String value) {
        Log.i(TAG, event + " " + value);
    }

    public static void logAskedReview(String answer) {
        logCustomEvent("Asked Review", answer);
    }
}
