// Stand-in for the meeting SDK's phone call notifications (a host that is not rebuilt): told of new,
// changed and ended calls; no call notification is shown on this machine, so it logs.
package us.zoom.proguard;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SipCallNotifier {

    private static final String TAG = "SipCallNotifier";
    private static final SipCallNotifier instance = new SipCallNotifier();

    @NonNull
    public static SipCallNotifier a() {
        return instance;
    }

    /** A call's status changed. */
    public void a(@Nullable String callId, int status) {
        Log.d(TAG, "status " + callId + " " + status);
    }

    /** A call ended. */
    public void b(@Nullable String callId, int lastError) {
        Log.d(TAG, "terminated " + callId + " " + lastError);
    }

    /** A new call. */
    public void c(@Nullable String callId, int status) {
        Log.d(TAG, "new " + callId + " " + status);
    }

    /** All calls hung up. */
    public void a(boolean success) {
        Log.d(TAG, "hang up all " + success);
    }
}
