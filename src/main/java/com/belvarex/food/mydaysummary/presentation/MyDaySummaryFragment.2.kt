package com.belvarex.food.mydaysummary.presentation

import com.belvarex.foundation.manager.TempPreferencesManager

/**
 * Reads the refresh flag for the tracker summary, and is false when it was never set.
 */
internal fun TempPreferencesManager.getRefreshTrackerSummary(): Boolean =
    getBoolean("KEY_REFRESH_TRACKER_SUMMARY", false)

internal fun TempPreferencesManager.setRefreshTrackerSummary(enabled: Boolean) {
    putBoolean("KEY_REFRESH_TRACKER_SUMMARY", enabled)
}
