package us.zoom.proguard;

import android.util.Log;

/**
 * Logs an error the caller handles and goes on from.
 */
public final class ErrorLog {

    private static final String TAG = "ErrorLog";

    private ErrorLog() {
    }

    public static void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
