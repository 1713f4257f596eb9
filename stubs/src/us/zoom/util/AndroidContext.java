// Stand-in for the meeting SDK's context holder of its native side (a host that is not rebuilt), written
// from its caller, BusinessLineInitializer: the application context, set once per process.
package us.zoom.util;

import android.content.Context;

import androidx.annotation.Nullable;

public final class AndroidContext {

    @Nullable
    private static Context context;

    private AndroidContext() {
    }

    public static void initialize(Context appCtx) {
        context = appCtx.getApplicationContext();
    }

    @Nullable
    public static Context getContext() {
        return context;
    }
}
