package app.util;

import android.util.Log;

/**
 * Debug log lines. Like RefreshHandler's error and info lines, they are written only while
 * enabled is set.
 */
public class LogUtils extends RefreshHandler {

    public static void log(String message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
