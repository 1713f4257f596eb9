package com.sydalio.android;

import android.content.Context;

/**
 * A class to store preferences for Sydalio SDK
 */
public class SydalioPreferences extends BasePreferences {
    /**
     * All storage comes from BasePreferences.
     */
    public SydalioPreferences(Context context) {
        super(context);
    }
}
