/*
 * Writes every message at info level through android.util.Log, under the tag the caller gives.
 */
package util;

import android.util.Log;

/** Logs a message under a tag. */
public final class Logger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
