package b2;

import android.util.Log;

/**
 * Log helpers for the ad library. Each writes one line to android.util.Log at the level in its
 * name: log and debug at DEBUG, verbose at VERBOSE, info at INFO.
 */
public final class AdLog {
    private AdLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
