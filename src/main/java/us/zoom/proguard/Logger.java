/*
 * Forwards each call to android.util.Log at a fixed priority, with several names sharing one: d
 * and debug log at debug; i, info and log at info; w and warn at warning; e and error at error.
 * Formatting goes through Logger2.text, so a broken format string still logs its raw text.
 */
package us.zoom.proguard;

import android.util.Log;

/**
 * The log of the meeting features' view models: each level writes to logcat under the caller's
 * tag, a message with arguments formatted as by {@link Logger2}.
 */
public class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, Logger2.text(msg, args));
    }

    public static void debug(String tag, String msg, Object... args) {
        Log.d(tag, Logger2.text(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, Logger2.text(msg, args));
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, Logger2.text(msg, args));
    }

    public static void log(String tag, String msg, Object... args) {
        Log.i(tag, Logger2.text(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, Logger2.text(msg, args));
    }

    public static void warn(String tag, String msg, Object... args) {
        Log.w(tag, Logger2.text(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, Logger2.text(msg, args));
    }

    /**
     * The Throwable goes to Log as its third argument, which adds its stack trace to the entry.
     */
    public static void e(String tag, Throwable t, String msg, Object... args) {
        Log.e(tag, Logger2.text(msg, args), t);
    }

    public static void error(String tag, String msg, Object... args) {
        Log.e(tag, Logger2.text(msg, args));
    }

    public static void error(String tag, Throwable t, String msg, Object... args) {
        Log.e(tag, Logger2.text(msg, args), t);
    }
}
