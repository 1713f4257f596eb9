/*
 * Adds a setter that stores the tracker-summary refresh flag in temporary preferences.
 */
package com.belvarex.food.common

import com.belvarex.foundation.manager.TempPreferencesManager

private const val KEY_REFRESH_TRACKER_SUMMARY = "KEY_REFRESH_TRACKER_SUMMARY"

fun TempPreferencesManager.setRefreshTrackerSummary(enabled: Boolean) {
    putBoolean(KEY_REFRESH_TRACKER_SUMMARY, enabled)
}
