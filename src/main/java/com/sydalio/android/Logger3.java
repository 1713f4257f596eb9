/*
 * Static logging helpers that print to standard output with a one-letter level prefix when
 * debugLogging is set. Otherwise they pass the tag and message to the New Relic log
 * instrumentation at the matching level.
 */
package com.sydalio.android;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

/**
 * Implementation of the Logger with NR integration.
 */
public class Logger3 {

    /**
     * A mutable global switch read on every call; for example, tag "Net" and message "ok" at info
     * level print "I/Net: ok" when it is true.
     */
    public static boolean debugLogging = false;

    public static void logVerbose(String tag, String msg) {
        if(Logger3.debugLogging) {
            System.out.println("V/"+tag+": "+msg);
        } else {
            LogInstrumentation.v(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if(Logger3.debugLogging) {
            System.out.println("I/"+tag+": "+msg);
        } else {
            LogInstrumentation.i(tag, msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        if(Logger3.debugLogging) {
            System.out.println("W/"+tag+": "+msg);
        } else {
            LogInstrumentation.w(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if(Logger3.debugLogging) {
            System.out.println("E/"+tag+": "+msg);
        } else {
            LogInstrumentation.e(tag, msg);
        }
    }

}
