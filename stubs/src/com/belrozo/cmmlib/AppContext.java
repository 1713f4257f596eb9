// Stand-in for the meeting SDK's native common library's context (cmmlib; a host that is not rebuilt),
// written from its caller, BusinessLineInitializer: the application context the library works with.
package com.belrozo.cmmlib;

import android.content.Context;

import androidx.annotation.Nullable;

public final class AppContext {

    @Nullable
    private static Context context;

    private AppContext() {
    }

    public static void initialize(Context appCtx) {
        context = appCtx.getApplicationContext();
    }

    @Nullable
    public static Context getContext() {
        return context;
    }
}
