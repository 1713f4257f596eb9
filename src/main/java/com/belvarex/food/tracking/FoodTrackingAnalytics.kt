/*
 * Logs food tracking action events. The public helper fixes the screen and the action, and
 * trackAction scopes analytics to that screen and sends an Action with category food.
 */
package com.belvarex.food.tracking

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

object FoodTrackingAnalytics {

    fun trackCreateRecipeItem(analytics: Analytics) {
        trackAction(
            analytics,
            screenName = FoodTrackingScreenName.CREATE_MODAL.screenName,
            action = FoodTrackingAction.CREATE_RECIPE.value
        )
    }

    private fun trackAction(
        analytics: Analytics,
        screenName: ScreenName,
        action: String,
        label: String = ""
    ) {
        analytics.forScreen(screenName).track(
            AnalyticsEvent.Action(
                action,
                "food",
                label
            )
        )
    }
}
