package com.belvarex.community.common.settings.analytics

/**
 * The empty companion object gives a target for extension members.
 */
class SettingAnalytics {
    companion object
}
