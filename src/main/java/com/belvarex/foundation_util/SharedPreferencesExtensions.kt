/*
 * Typed put and get helpers for SharedPreferences that pass conversion to a
 * SharedPreferencesType's toPrefsFunc and fromPrefsFunc. Putting null removes the key instead of
 * storing it.
 */
package com.belvarex.foundation_util

import android.content.SharedPreferences

fun <P : Any> SharedPreferences.put(
        prefsType: SharedPreferencesType<P>,
        key: String,
        value: P?,
        clearFirst: Boolean = false) {
    edit().run {
        // clear() is staged on the same editor, so after apply only the key written here survives.
        if (clearFirst) clear()
        put(prefsType, key, value)
        apply()
    }
}

fun <P : Any> SharedPreferences.get(prefsType: SharedPreferencesType<P>,
                              key: String,
                              defaultValue: P = prefsType.defaultValue): P = prefsType.fromPrefsFunc(this, key, defaultValue)

fun <P : Any> SharedPreferences.Editor.put(
        prefsType: SharedPreferencesType<P>,
        key: String,
        value: P?): SharedPreferences.Editor = if (value == null) remove(key) else prefsType.toPrefsFunc(this, key, value)
