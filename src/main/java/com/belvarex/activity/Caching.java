package com.belvarex.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Caching class is used to handle caching of different objects to SharedPreference
 */

public class Caching {
    /**
     * A null context makes this a no-op; the write is applied asynchronously with apply(), so a
     * read straight after may still see the old value.
     */
    public static void writeBoolean(Context context, String prefName, String key, Boolean value) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }
}
