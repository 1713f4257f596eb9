package com.belrozo.videobox;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Holds the application context for the meeting and chat code, which is not handed a context.
 */
public final class VideoBoxApplication {

    @Nullable
    private static Context sInstance;

    private VideoBoxApplication() {
    }

    public static void initialize(Context context) {
        sInstance = context.getApplicationContext();
    }

    /** The application context, once a meeting or push component has started. */
    @Nullable
    public static Context getNonNullSelfInstance() {
        return sInstance;
    }
}
