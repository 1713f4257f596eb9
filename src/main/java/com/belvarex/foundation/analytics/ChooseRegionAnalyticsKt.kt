/*
 * Defines the choose_region action event that ChooseRegionAnalytics tracks.
 */
package com.belvarex.foundation.analytics

import com.belvarex.analytics.AnalyticsEvent

val chooseRegionLogin =
    AnalyticsEvent.Action(
        name = "choose_region",
        category = "guest_experience",
    )
