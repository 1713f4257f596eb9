/*
 * Persists the time of the last outage check and the last known server-down flag in preferences,
 * returning 0 and false when nothing has been stored yet.
 */
package com.belvarex.foundation.outages.data

import com.belvarex.foundation.manager.PersistentPreferencesManager

class OutageRepository(private val prefs: PersistentPreferencesManager) {

    fun getLastCheckedDate(): Long = prefs.getLong("last_check_time",0L)
    fun isServerDown(): Boolean = prefs.getBoolean("server_down",false)

    fun setLastCheckedDate(dateTimeMillis: Long) {
        prefs.putLong("last_check_time", dateTimeMillis)
    }

    fun setServerDown(serverOutage: Boolean) {
        prefs.putBoolean("server_down", serverOutage)
    }
}
