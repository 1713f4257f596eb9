/*
 * Keeps a single static SharedPreferences, opened by initialize under a fixed private file name.
 * Writes are dropped while that field is null.
 */
package us.zoom.libtools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * The shared preferences of the meeting parts. Reads give the default until {@link #initialize}
 * has run.
 */
public final class PreferenceUtil {

    private static final String PREFERENCE_NAME = "zm_meeting_preferences";

    @Nullable
    private static SharedPreferences sPreferences;

    private PreferenceUtil() {
    }

    /**
     * The application context keeps the static field from holding an activity; calling initialize
     * again swaps in an instance for the same file.
     */
    public static void initialize(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean readBooleanValue(String key, boolean defValue) {
        return sPreferences == null ? defValue : sPreferences.getBoolean(key, defValue);
    }

    public static void saveLongValue(String key, long value) {
        // Before initialize the write is dropped; apply() updates memory at once and writes to
        // disk in the background.
        if (sPreferences != null) {
            sPreferences.edit().putLong(key, value).apply();
        }
    }
}
