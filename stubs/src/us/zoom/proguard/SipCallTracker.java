// Stand-in for the meeting SDK's phone call tracking (its telemetry, a host that is not rebuilt): told
// of new calls; nothing is sent from this machine, so it logs.
package us.zoom.proguard;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SipCallTracker {

    private static final SipCallTracker instance = new SipCallTracker();

    @NonNull
    public static SipCallTracker a() {
        return instance;
    }

    public void a(@Nullable String callId, int status) {
        Log.d("SipCallTracker", "new call " + callId + " " + status);
    }
}
