package com.belvarex.achievements.badgeslibrary.ui.models

import com.belvarex.achievements.badgeslibrary.analytics.BadgeDetailAnalyticsProvider
import com.belvarex.foundation.mvi.ObfuscatedLog

data class BadgesSectionsResponse(
    val badgesSections: List<BadgeSectionUiModel>,
    val analyticProviderMap: Map<BadgeUiModel, BadgeDetailAnalyticsProvider>
) : ObfuscatedLog {
    override fun toString(): String {
        return toObfuscatedString()
    }
}
