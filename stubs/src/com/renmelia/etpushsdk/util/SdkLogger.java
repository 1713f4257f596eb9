// Stand-in for the ET push SDK's logger (com.renmelia.etpushsdk, not served), written from its
// caller ETException: a message under the caller's tag, handed on to android.util.Log.
package com.renmelia.etpushsdk.util;

public final class SdkLogger {

    private SdkLogger() {
    }

    public static void log(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
