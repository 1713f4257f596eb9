/*
 * Process-wide static logging with a level threshold, an optional in-memory history capped at 100
 * lines, and settings read once from the app's manifest meta-data. Each logX method formats its
 * message with String.format in Locale.US and passes the text to the matching Logger3 method,
 * except at debug level. When caching is on, it also records the text through addToHistory. All
 * state lives in public static fields, so any caller can change the level, tag or flags at any
 * moment. Once readMetaData has run with a real context, later calls return at once until
 * initDefaults clears initialized, so the manifest is read only once.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Static logger. Messages at or above logLevel go to Logger3 and, when logCacheEnabled is
 * set, to a history of the last 100 lines.
 */
public class Logger2 {

    /**
     * Minimum android.util.Log priority that passes; each logX method checks logLevel <= its own
     * level, so Log.DEBUG (3) admits debug, info, warning and error but not verbose (2).
     */
    public static int logLevel = Log.INFO;
    /**
     * Gates addToHistory; initialize in debugging mode sets it, and a SydalioLogCache meta-data
     * entry can override it.
     */
    public static boolean logCacheEnabled = false;
    /**
     * Shared across threads; both addToHistory and clearHistory lock on the list itself, so
     * outside readers need the same lock for a consistent view.
     */
    public static final List<String> history = new ArrayList<>();
    /**
     * Becomes true only after readMetaData gets a non-null context, which turns later readMetaData
     * calls into no-ops.
     */
    public static boolean initialized = false;
    /**
     * When true, logError also prints the stack trace of each Exception found among its args.
     */
    public static boolean logStackTraces = false;
    /**
     * Passed with every message sent to Logger3.
     */
    public static String tag = "Sydalio";

    /**
     * A null context skips the manifest read and leaves initialized false, so a later call with a
     * real context still reads it. Each call that gets past the guard ends by logging the current
     * level at debug.
     */
    public static void readMetaData(Context context){
        if(initialized) {
            return;
        }

        if(context != null) {
            // Set before the lookups, so a lookup that throws is not retried on later calls.
            initialized = true;

            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                if(bundle != null) {
                    // A missing SydalioLogCache entry keeps the current setting, so a cache
                    // that initialize enabled for debugging stays on.
                    boolean found = bundle.getBoolean("SydalioLogCache", logCacheEnabled);
                    if (found != logCacheEnabled) {
                        logCacheEnabled = found;
                        Logger2.logInfo("Sydalio Setting found: %s value: %s", "SydalioLogCache", found);
                    }
                }
            } catch (Exception e) {
            }

            // The level is read in its own try block, so a failure while reading the cache flag
            // does not stop it.
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                if(bundle != null) {
                    String found = bundle.getString("SydalioLogLevel");
                    if (found != null) {
                        Logger2.logInfo("Sydalio Setting found: %s value: %s", "SydalioLogLevel", found);
                        // A name that setLogLevelByName rejects is reported as an error and leaves
                        // the level unchanged.
                        Logger2.setLogLevelByName(found);
                    }
                }
            } catch (Exception e) {
                // Visible only when debug passes the threshold and the history is on, because
                // logDebug writes nowhere else.
                Logger2.logDebug("Error getting loglevel. %s", e.getMessage());
            }
        }

        Logger2.logDebug("LogLevel: %d", logLevel);
    }

    /**
     * Level by name as in {@link #setLogLevelByName}; null restores the default, Log.INFO.
     */
    public static void setLogLevel(String value){
        if(value == null){
            logLevel = Log.INFO;
        } else {
            setLogLevelByName(value);
        }
    }

    /**
     * Accepts only Log.VERBOSE (2) through Log.ASSERT (7); a value such as 0 or 8 is reported and
     * the level stays as it was. At ASSERT even that report is filtered out.
     */
    public static void setLogLevel(int value){
        if(value >= Log.VERBOSE && value <= Log.ASSERT){
            logLevel = value;
        } else {
            logError("Invalid LogLevel [%d] it should be Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR or Log.ASSERT", value);
        }
    }

    /**
     * Back to the defaults: level INFO, no history, no stack traces, meta-data not yet read.
     */
    public static void initDefaults() {
        logLevel = Log.INFO;
        logCacheEnabled = false;
        logStackTraces = false;
        // Clearing this lets the next readMetaData call read the manifest again.
        initialized = false;
        clearHistory();
    }

    /**
     * Normal start: only the app's meta-data settings apply.
     */
    public static void init(Context context) {
        readMetaData(context);
    }

    /**
     * Start under tests: output goes to standard out, and to the history when debugging.
     */
    public static void initTestMode(Context context, boolean debugging) {
        initialize(context, debugging);
    }

    /**
     * Cache and Logger3.debugLogging are set before readMetaData, so a SydalioLogCache entry in
     * the manifest can still override the cache flag set here.
     */
    public static void initialize(Context context, boolean debugging) {
        if(debugging){
            logCacheEnabled = true;
        }
        Logger3.debugLogging = true;
        readMetaData(context);
    }

    /**
     * Matches a single letter or a word without regard to case; for example "W", "warn" and
     * "Warning" all give Log.WARN. A null value throws NullPointerException from
     * compareToIgnoreCase, and unknown text is reported while the level stays unchanged.
     */
    public static void setLogLevelByName(String value) {
        final int result;
        if(value.compareToIgnoreCase("v") == 0 || value.compareToIgnoreCase("verbose") == 0){
            result = Log.VERBOSE;
        } else if(value.compareToIgnoreCase("d") == 0 || value.compareToIgnoreCase("debug") == 0){
            result = Log.DEBUG;
        } else if(value.compareToIgnoreCase("i") == 0 || value.compareToIgnoreCase("info") == 0){
            result = Log.INFO;
        } else if(value.compareToIgnoreCase("w") == 0 || value.compareToIgnoreCase("warning") == 0 || value.compareToIgnoreCase("warn") == 0){
            result = Log.WARN;
        } else if(value.compareToIgnoreCase("e") == 0 || value.compareToIgnoreCase("error") == 0){
            result = Log.ERROR;
        } else if(value.compareToIgnoreCase("a") == 0 || value.compareToIgnoreCase("assert") == 0){
            result = Log.ASSERT;
        } else {
            logError("Invalid LogLevel [%s] it should be 'V' (verbose), 'D' (debug), 'I' (info),'W' (warn), 'E' (error) or 'A' (assert)", value);
            return;
        }
        // Routed through setLogLevel(int), so the same range check applies.
        setLogLevel(result);

    }

    /**
     * Entries take the form "level; message", for example "I; started". When the list already
     * holds 100 entries, the oldest at index 0 is dropped before the add, so the size never
     * exceeds 100.
     */
    public static void addToHistory(String level, String message){
        if(logCacheEnabled){
            synchronized (history) {
                String logItem = String.format(Locale.getDefault(), "%s; %s", level, message);
                if (history.size() >= 100) {
                    history.remove(0);
                }
                history.add(logItem);
            }
        }
    }

    /**
     * Debug messages go only to history, never to Logger3.
     */
    public static void logDebug(String message, Object... args){
        // Passes only when logLevel is at or below Log.DEBUG, which the default INFO level is not.
        if(logLevel <= Log.DEBUG) {
            try {
                // Locale.US makes numbers format the same on every device, for example %.1f of 1.5
                // gives "1.5" rather than "1,5".
                String formatted = String.format(Locale.US, message, args);
                addToHistory("D", formatted);
            } catch (Exception e){
                // A bad pattern or mismatched arguments (for example %d given a String) make
                // String.format throw. The raw pattern and arguments are then sent at error level
                // regardless of the threshold, and nothing is added to history.
                String msgFormat = "Error formatting log message: %s, with params: %s";
                String formattedMessage = String.format(Locale.US, msgFormat, message, Arrays.toString(args));
                Logger3.logError(tag, formattedMessage);
                e.toString();
            }
        }
    }

    public static void logError(String message, Object... args){
        if(logLevel <= Log.ERROR) {
            try {
                String formatted = String.format(Locale.US, message, args);
                Logger3.logError(tag, formatted);
                addToHistory("E", formatted);
            } catch (Exception e){
                String msgFormat = "Error formatting log message: %s, with params: %s";
                String formattedMessage = String.format(Locale.US, msgFormat, message, Arrays.toString(args));
                Logger3.logError(tag, formattedMessage);
                e.toString();
            } finally {
                // Runs whether or not formatting succeeded; each Exception argument's stack trace
                // is sent as a separate error entry and is not added to history.
                if(logStackTraces){
                    for(Object o : args){
                        if(o instanceof Exception){
                            StringWriter stacktrace = new StringWriter();
                            ((Exception)o).printStackTrace(new PrintWriter(stacktrace));
                            Logger3.logError(tag, stacktrace.toString());
                        }
                    }
                }
            }
        }
    }

    public static void clearHistory() {
        synchronized (history){
            history.clear();
        }
    }

    public static void logInfo(String message, Object... args){
        if(logLevel <= Log.INFO) {
            try {
                String formatted = String.format(Locale.US, message, args);
                Logger3.logInfo(tag, formatted);
                addToHistory("I", formatted);
            } catch (Exception e){
                String msgFormat = "Error formatting log message: %s, with params: %s";
                String formattedMessage = String.format(Locale.US, msgFormat, message, Arrays.toString(args));
                Logger3.logError(tag, formattedMessage);
                e.toString();
            }
        }
    }

    public static void logVerbose(String message, Object... args){
        // The default INFO level drops verbose messages; only a level at or below Log.VERBOSE lets
        // them through.
        if(logLevel <= Log.VERBOSE) {
            try {
                String formatted = String.format(Locale.US, message, args);
                Logger3.logVerbose(tag, formatted);
                addToHistory("V", formatted);
            } catch (Exception e){
                String msgFormat = "Error formatting log message: %s, with params: %s";
                String formattedMessage = String.format(Locale.US, msgFormat, message, Arrays.toString(args));
                Logger3.logError(tag, formattedMessage);
                e.toString();
            }
        }
    }

    public static void logWarning(String message, Object... args){
        if(logLevel <= Log.WARN) {
            try {
                String formatted = String.format(Locale.US, message, args);
                Logger3.logWarning(tag, formatted);
                addToHistory("W", formatted);
            } catch (Exception e){
                String msgFormat = "Error formatting log message: %s, with params: %s";
                String formattedMessage = String.format(Locale.US, msgFormat, message, Arrays.toString(args));
                Logger3.logError(tag, formattedMessage);
                e.toString();
            }
        }
    }

    /**
     * debug, info, verbose, warn and error forward directly to the logX methods and keep their
     * thresholds.
     */
    public static void debug(String message, Object... args){
        logDebug(message, args);
    }

    public static void info(String message, Object... args){
        logInfo(message, args);
    }

    public static void verbose(String message, Object... args){
        logVerbose(message, args);
    }

    public static void warn(String message, Object... args){
        logWarning(message, args);
    }

    public static void error(String message, Object... args){
        logError(message, args);
    }

    /**
     * A plain log line, at debug level.
     */
    public static void log(String message, Object... args){
        logDebug(message, args);
    }

    /**
     * A notice that asks for action, at warning level.
     */
    public static void notice(String message, Object... args){
        logWarning(message, args);
    }

    /**
     * Short form of {@link #logDebug}.
     */
    public static void b(String message, Object... args){
        logDebug(message, args);
    }

    /**
     * Short form of {@link #logError}, for the numbered errors.
     */
    public static void c(String message, Object... args){
        logError(message, args);
    }
}
