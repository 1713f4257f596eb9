/*
 * Default typed accessors over whatever SharedPreferences getPreferences supplies, so an
 * implementer provides only that one method. Every getter returns null both when no preferences
 * are available and when the key is absent, which keeps a stored false, 0 or empty string apart
 * from a missing key. Writers skip silently when preferences are null and commit with apply, which
 * writes to disk asynchronously.
 */
package com.sendbird.android.auth.pref

import android.content.SharedPreferences

internal interface BasePrefs {
    fun getBoolean(key: String): Boolean? {
        logIfRunningInMain()
        val pref = getPreferences() ?: return null

        // Because of the contains check, the false default is used only for keys that are stored;
        // SharedPreferences throws ClassCastException if the key holds another type.
        return if (pref.contains(key)) {
            pref.getBoolean(key, false)
        } else {
            null
        }
    }

    fun getString(key: String): String? {
        logIfRunningInMain()
        val pref = getPreferences() ?: return null

        return if (pref.contains(key)) {
            pref.getString(key, "")
        } else {
            null
        }
    }

    fun getPreferences(): SharedPreferences?

    fun clearAll() {
        logIfRunningInMain()
        getPreferences()?.edit()?.clear()?.apply()
    }

    fun getLong(key: String): Long? {
        logIfRunningInMain()
        val pref = getPreferences() ?: return null

        return if (pref.contains(key)) {
            pref.getLong(key, 0)
        } else {
            null
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        logIfRunningInMain()
        getPreferences()?.edit()?.putBoolean(key, value)?.apply()
    }

    fun putLong(key: String, value: Long) {
        logIfRunningInMain()
        val pref = getPreferences()
        pref?.edit()?.putLong(key, value)?.apply()
    }

    fun putString(key: String, value: String) {
        logIfRunningInMain()
        getPreferences()?.edit()?.putString(key, value)?.apply()
    }

    fun putInt(key: String, value: Int) {
        logIfRunningInMain()
        getPreferences()?.edit()?.putInt(key, value)?.apply()
    }

    fun getInt(key: String): Int? {
        logIfRunningInMain()
        val pref = getPreferences()

        // Follows the same null-for-missing rule as the other getters, using a local variable
        // instead of an early return.
        var value: Int? = null
        pref?.let {
            logIfRunningInMain()
            if (pref.contains(key)) {
                value = pref.getInt(key, 0)
            }
        }

        return value
    }

    fun remove(key: String) {
        logIfRunningInMain()
        val pref = getPreferences() ?: return
        // No editor is opened when the key is not stored.
        if (pref.contains(key)) {
            pref.edit().remove(key).apply()
        }
    }

    private fun logIfRunningInMain() {}
}
