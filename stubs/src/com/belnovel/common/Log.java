// Stand-in for the Belnovel mobile SDK's logger (com.belnovel.common.Log; the SDK is not served),
// written from its callers in the tree: an instance logs when it is switched on and logging is on
// for the whole process, handing each message on to android.util.Log.
package com.belnovel.common;

public class Log {

    private static final String TAG = "Belnovel";
    private static volatile boolean globalLoggingEnabled = true;

    private final boolean enabled;

    public Log(boolean enabled) {
        this.enabled = enabled;
    }

    public static void globalLoggingEnabled(boolean enabled) {
        globalLoggingEnabled = enabled;
    }

    public void e(String message) {
        if (enabled && globalLoggingEnabled) android.util.Log.e(TAG, message);
    }

    public void w(String message) {
        if (enabled && globalLoggingEnabled) android.util.Log.w(TAG, message);
    }

    public void e(Throwable error) {
        if (enabled && globalLoggingEnabled) android.util.Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public boolean on() {
        return enabled && globalLoggingEnabled;
    }
}
