/*
 * Declares a provider that looks up and formats strings by context, numeric id, key or array
 * index, returns string arrays, reports a locale, and maps a name, group and type to a resource
 * id. Callers init it with an Android Context and can check isEnabled before using it.
 */
package com.sydalio.android;

import android.content.Context;

public interface ResourceProvider2 {

    void init(Context context);
    boolean isEnabled();
    Context getContext();
    String getStringForContext(Context context);
    String getStringForContextById(Context context, int id);
    String formatString(Object source, int arrayIndex, int formatArgsIndex, Object... formatArgs);
    String formatStringForKey(Object source, String key, int formatArgsIndex, Object... formatArgs);
    String formatStringWithKey(Object source, String key, int arrayIndex, int formatArgsIndex, Object... formatArgs);
    String formatStringWithArgs(Object source, int formatArgsIndex, Object... formatArgs);
    String getStringById(int id);
    String getStringWithIndex(Object source, int aIndex);
    String[] getStringArray(Object source, String key, int index);
    String[] getStringArrayById(Object source, int id);
    String getString(Object source);
    String getLocale();
    String getStringAt(Object source, int aIndex);
    int getResourceId(String name, String group, String type);
}
