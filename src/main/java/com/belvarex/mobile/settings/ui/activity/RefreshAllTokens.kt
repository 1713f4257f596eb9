/*
 * Forwards the refresh-all-tokens Async state to the activity's onRefreshAllTokensClick handler.
 */
package com.belvarex.mobile.settings.ui.activity

import com.airbnb.mvrx.Async

internal suspend fun SettingsActivity.refreshAllTokens(refreshAllTokensDebug: Async<Any>) {
    onRefreshAllTokensClick(refreshAllTokensDebug)
}
