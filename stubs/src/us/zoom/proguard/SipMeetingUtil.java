// Stand-in for the meeting SDK's phone-to-meeting helper (a host that is not rebuilt): told when a
// compliant user's call could not move into a meeting; no meeting runs on this machine, so it logs.
package us.zoom.proguard;

import android.util.Log;

public final class SipMeetingUtil {

    private SipMeetingUtil() {
    }

    public static void f() {
        Log.d("SipMeetingUtil", "compliant user's call could not join the meeting");
    }
}
