package com.belvarex.foundation.manager

import android.content.Context
import android.content.SharedPreferences
import java.util.Date

/**
 * Preferences kept across launches, in a private shared preferences file
 * ("<package name>.preferences", or "<package name>.preferences.<suffix>" for a scoped store such
 * as one user's). Reads come straight from [SharedPreferences]; the put methods write one key each,
 * with apply(), or with commit() in their Sync forms.
 */
open class PersistentPreferencesManager(sharedPreferences: SharedPreferences) : SharedPreferences by sharedPreferences {

    constructor(context: Context) : this(context, "")

    /**
     * An empty [suffix] is the unscoped store.
     */
    constructor(context: Context, suffix: String) : this(
        context.getSharedPreferences(
            "${context.packageName}.preferences" + if (suffix.isEmpty()) "" else ".$suffix",
            Context.MODE_PRIVATE))

    fun putString(key: String, value: String?) = edit().putString(key, value).apply()

    fun putStringSync(key: String, value: String?) {
        edit().putString(key, value).commit()
    }

    fun putStringSet(key: String, value: Set<String>?) = edit().putStringSet(key, value).apply()

    fun putStringSetSync(key: String, value: Set<String>?) {
        edit().putStringSet(key, value).commit()
    }

    fun putBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()

    fun putBooleanSync(key: String, value: Boolean) {
        edit().putBoolean(key, value).commit()
    }

    fun putInt(key: String, value: Int) = edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = edit().putLong(key, value).apply()

    fun putFloat(key: String, value: Float) = edit().putFloat(key, value).apply()

    /**
     * Stored as epoch milliseconds; a null date removes the key.
     */
    fun putDate(key: String, value: Date?) {
        if (value == null) remove(key) else putLong(key, value.time)
    }

    /**
     * Returns [defaultValue] when the key is absent.
     */
    fun getDate(key: String, defaultValue: Date): Date =
        if (contains(key)) Date(getLong(key, defaultValue.time)) else defaultValue

    fun remove(key: String) = edit().remove(key).apply()

    /**
     * Removes every key of this store.
     */
    open fun clear() = edit().clear().apply()
}
