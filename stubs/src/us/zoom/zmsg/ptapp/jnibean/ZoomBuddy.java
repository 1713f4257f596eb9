// Stand-in for the meeting SDK's native chat contact handle (ZoomBuddy, a JNI wrapper; the SDK is a
// host that is not rebuilt), written from its callers: the contact's jid.
package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

public class ZoomBuddy {

    @Nullable
    private final String jid;

    public ZoomBuddy(@Nullable String jid) {
        this.jid = jid;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    /** The contact's picture on this device (none: the native side downloads no pictures here). */
    @Nullable
    public String getLocalPicturePath() {
        return null;
    }
}
