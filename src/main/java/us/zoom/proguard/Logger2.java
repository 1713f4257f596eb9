/*
 * Each logging method forwards to android.util.Log through text, which turns the message and
 * arguments into one line without throwing. The names are aliases by level: log, logFormat, info
 * and i write info; debug and d write debug; warn, warning and w write warning; error, e, a and b
 * write error, and the Throwable overloads pass the cause along.
 */
package us.zoom.proguard;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * The log of the meeting parts: every level writes to logcat under the caller's tag; a message
 * with arguments is formatted with {@link String#format}.
 */
public class Logger2 {

    private Logger2() {
    }

    static String text(@Nullable String msg, @Nullable Object... args) {
        // A null message is logged as empty text rather than being passed on as null.
        if (msg == null) {
            return "";
        }
        // Without arguments the message is not formatted, so a literal percent sign, as in "100%
        // done", survives as written.
        if (args == null || args.length == 0) {
            return msg;
        }
        // A mismatch such as text("id=%d", "x") throws IllegalFormatConversionException, a
        // RuntimeException, so the raw "id=%d" is logged instead.
        try {
            // Formats in the default locale, so digits and separators follow the device settings.
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    public static void log(String tag, String msg, Object... args) {
        Log.i(tag, text(msg, args));
    }

    public static void logFormat(String tag, String msg, Object... args) {
        Log.i(tag, text(msg, args));
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, text(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, text(msg, args));
    }

    public static void debug(String tag, String msg, Object... args) {
        Log.d(tag, text(msg, args));
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, text(msg, args));
    }

    public static void warn(String tag, String msg, Object... args) {
        Log.w(tag, text(msg, args));
    }

    public static void warning(String tag, String msg, Object... args) {
        Log.w(tag, text(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, text(msg, args));
    }

    public static void w(String tag, Throwable t, String msg, Object... args) {
        Log.w(tag, text(msg, args), t);
    }

    public static void error(String tag, String msg, Object... args) {
        Log.e(tag, text(msg, args));
    }

    public static void error(String tag, Throwable t, String msg, Object... args) {
        Log.e(tag, text(msg, args), t);
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, text(msg, args));
    }

    public static void e(String tag, Throwable t, String msg, Object... args) {
        Log.e(tag, text(msg, args), t);
    }

    /** An assertion-level message: logged as an error. */
    public static void a(String tag, String msg, Object... args) {
        Log.e(tag, text(msg, args));
    }

    public static void a(String tag, Throwable t, String msg, Object... args) {
        Log.e(tag, text(msg, args), t);
    }

    /** A bug report: logged as an error with its cause. */
    public static void b(String tag, Throwable t, String msg, Object... args) {
        Log.e(tag, text(msg, args), t);
    }
}
