package com.belvarex.food.tracking

import com.belvarex.analytics.ScreenName

/**
 * The screens that MultiTrackingAnalytics reports its actions under; each screen's name is its
 * constant in lower case.
 */
enum class MultiTrackingScreenName(val screenName: ScreenName) {
    MAIN_SEARCH(ScreenName("main_search")),
}
