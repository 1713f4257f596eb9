// Stand-in for the meeting SDK's base application (a host that is not rebuilt), written from its callers:
// the app's context, which the meeting code's context holder VideoBoxApplication keeps.
package us.zoom.libtools;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;

public final class ZmBaseApplication {

    private ZmBaseApplication() {
    }

    @Nullable
    public static Context getContext() {
        return VideoBoxApplication.getNonNullSelfInstance();
    }

    @Nullable
    public static Context getAppContext() {
        return getContext();
    }
}
