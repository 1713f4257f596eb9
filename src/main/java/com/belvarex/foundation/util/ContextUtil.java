package com.belvarex.foundation.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class ContextUtil {

    /**
     * False for a null context, and for one whose activity is finishing or destroyed; a context
     * without an activity counts as valid.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = unwrapContext(context, Activity.class);
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * The first context of {@code targetClass} along the base context chain, starting with the given
     * one, or null when there is none.
     */
    public static <T> T unwrapContext(Context context, Class<T> targetClass) {
        while (context != null) {
            if (targetClass.isInstance(context)) {
                return targetClass.cast(context);
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    /**
     * Puts every entry of {@code from} into {@code to}; the caller applies or commits the editor.
     */
    @SuppressWarnings("unchecked")
    public static void copySharedPreferences(SharedPreferences from, SharedPreferences.Editor to) {
        for (Map.Entry<String, ?> entry : from.getAll().entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof String) {
                to.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                to.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                to.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                to.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                to.putFloat(key, (Float) value);
            } else if (value instanceof Set) {
                to.putStringSet(key, (Set<String>) value);
            }
        }
    }
}
