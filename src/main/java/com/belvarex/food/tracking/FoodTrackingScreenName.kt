package com.belvarex.food.tracking

import com.belvarex.analytics.ScreenName

/**
 * The screens that FoodTrackingAnalytics reports its actions under; each screen's name is its
 * constant in lower case.
 */
enum class FoodTrackingScreenName(val screenName: ScreenName) {
    CREATE_MODAL(ScreenName("create_modal")),
}
