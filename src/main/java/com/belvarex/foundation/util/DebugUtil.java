package com.belvarex.foundation.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.belvarex.foundation.BaseApplication;

/**
 * Tells whether the running app is a debug (debuggable) build.
 */
public final class DebugUtil {

    private DebugUtil() {
    }

    public static boolean isDebugBuild() {
        Context context = BaseApplication.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
