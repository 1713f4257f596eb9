/*
 * Sends one action event under the given screen, always in the "grocery_list" category, with the
 * caller's parameters attached unchanged.
 */
package com.belvarex.food.grocerylists.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

fun trackAction(
    analytics: Analytics,
    screenName: ScreenName,
    action: String,
    params: Map<String, Any>
) {
    analytics.forScreen(screenName)
        .track(AnalyticsEvent.Action(action, "grocery_list", params = params))
}
