package com.belvarex.community.common.settings.analytics

import com.belvarex.community.connect.analytics.ConnectAnalytics

/**
 * Adds nothing to ConnectAnalytics; the empty companion object gives a target for extension
 * members.
 */
class SettingAnalytics : ConnectAnalytics() {
    companion object
}
