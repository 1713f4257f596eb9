/*
 * Suspending extension that passes the loading flag on to a showLoading call made on the activity.
 */
package com.belvarex.mobile.settings.ui.activity

internal suspend fun SettingsActivity.showLoading(isLoading: Boolean) {
    showLoading(isLoading)
}
