// Stand-in for the meeting SDK's device helper (a host that is not rebuilt), written from its callers:
// whether the device is a tablet (its smallest width is at least 600 dp).
package us.zoom.libtools.utils;

import android.content.Context;

import androidx.annotation.Nullable;

public final class ZmDeviceUtils {

    private ZmDeviceUtils() {
    }

    public static boolean isTabletNew(@Nullable Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
