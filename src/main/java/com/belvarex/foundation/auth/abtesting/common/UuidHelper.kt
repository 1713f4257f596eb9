/*
 * Supplies the user id given to Optimizely, kept in persistent preferences so the same id is
 * reused across calls.
 */
package com.belvarex.foundation.auth.abtesting.common

import com.belvarex.foundation.auth.abtesting.data.AppEnvironment
import com.belvarex.foundation.manager.PersistentPreferencesManager

import java.util.UUID

class UuidHelper(private val preferencesManager: PersistentPreferencesManager, private val appEnvironment: AppEnvironment) {
    companion object {
        private const val UUID_KEY = "optimizely_uuid_key"
    }

    fun getDeviceIdForABTesting(): String {
        // Outside production builds the stored id is cleared first, so each call produces a fresh
        // random id.
        if (!appEnvironment.isProdBuild) resetUuid()

        return getDeviceId()
    }

    /**
     * Reuses the stored id if present; otherwise it generates a random UUID and stores it.
     */
    fun getDeviceId(): String = preferencesManager.getString(UUID_KEY, null)
        ?: UUID.randomUUID().toString().also {
            preferencesManager.edit().putString(UUID_KEY, it).apply()
        }

    private fun resetUuid() {
        preferencesManager.edit().putString(UUID_KEY, null).apply()
    }
}
