/*
 * Keeps device token cache entries in their own SharedPreferences file, which is opened lazily on
 * first use. The last-deleted timestamp reads as 0 until it is set.
 */
package com.sendbird.android.auth.pref

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.auth.push.AuthPushTokenType

internal class DeviceTokenCachePrefs (context: Context) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.sendbird.sdk.messaging.device_token_cache_preference",
            Context.MODE_PRIVATE
        )
    }

    var deviceTokenLastDeletedAt: Long
        get() = preferences.getLong("device_token_last_deleted_at", 0L)
        set(value) = preferences.edit().putLong("device_token_last_deleted_at", value).apply()

    @Synchronized
    internal fun removeAllDeviceTokens() {
        val editor = preferences.edit()
        // Removes one key per AuthPushTokenType value in a single editor that is applied once,
        // leaving the timestamp in place; clearAll drops the timestamp too.
        AuthPushTokenType.values().forEach { type ->
            editor.remove(type.value)
        }
        editor.apply()
    }

    @Synchronized
    internal fun clearAll() = preferences.edit().clear().apply()
}
