package us.zoom.proguard;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * The trace of a phone call's way from its push to the ringing call. Type 0 is an incoming call,
 * 1 a cancel, 2 a dropped push.
 */
public class CallTraceLogger {

    private static final String TAG = "CallTrace";
    private static final CallTraceLogger instance = new CallTraceLogger();

    @NonNull
    public static CallTraceLogger getInstance() {
        return instance;
    }

    public void trace(int type, String sid, String traceId, String msg) {
        Log.i(TAG, "[" + type + "] sid=" + sid + ", traceId=" + traceId + ": " + msg);
    }

    public void traceWithElapse(int type, String sid, String traceId, String msg, long elapse) {
        trace(type, sid, traceId, msg + ", elapse=" + elapse);
    }
}
